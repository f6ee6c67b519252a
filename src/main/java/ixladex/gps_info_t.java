/*
 * Holds five numeric values (x, y, angle, an integer speed and H_accuracy) and serializes them
 * with JCE. Unlike the other records in this package, its tags run from 1 to 5 with no tag 0, and
 * writeTo and readFrom must keep that same numbering. All fields are primitives, so nothing needs
 * a null check and no static type prototype is needed for decoding.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gps_info_t extends JceStruct implements Cloneable {

    /**
     * Four of the fields are doubles and speed is an int. equals compares them one by one through
     * JceUtil.equals.
     */
    public double x = 0;
    public double y = 0;
    public double angle = 0;
    public int speed = 0;
    public double H_accuracy = 0;

    public String className() {
        return "ixladex.gps_info_t";
    }

    public String fullClassName() {
        return "ixladex.gps_info_t";
    }

    public gps_info_t() {
    }

    public gps_info_t(double x, double y, double angle, int speed, double H_accuracy) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.speed = speed;
        this.H_accuracy = H_accuracy;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public double getH_accuracy() {
        return H_accuracy;
    }

    public void setH_accuracy(double H_accuracy) {
        this.H_accuracy = H_accuracy;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gps_info_t t = (gps_info_t) o;
        return (
            JceUtil.equals(this.x, t.x) && 
            JceUtil.equals(this.y, t.y) && 
            JceUtil.equals(this.angle, t.angle) && 
            JceUtil.equals(this.speed, t.speed) && 
            JceUtil.equals(this.H_accuracy, t.H_accuracy)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Every field is a primitive, so the shallow copy from Object.clone leaves the clone fully
     * independent of the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
          return o;
    }

    /**
     * Numbering starts at tag 1. Adding a field at tag 0 would require the same change in
     * readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(x, 1);
        _os.write(y, 2);
        _os.write(angle, 3);
        _os.write(speed, 4);
        _os.write(H_accuracy, 5);
    }

    /**
     * All five tags are read with the required flag. Each read passes the current field value as
     * its default.
     */
    public void readFrom(JceInputStream _is) {
        this.x = _is.read(x, 1, true);
        this.y = _is.read(y, 2, true);
        this.angle = _is.read(angle, 3, true);
        this.speed = _is.read(speed, 4, true);
        this.H_accuracy = _is.read(H_accuracy, 5, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(x, "x");
        _ds.display(y, "y");
        _ds.display(angle, "angle");
        _ds.display(speed, "speed");
        _ds.display(H_accuracy, "H_accuracy");
    }

    /**
     * The flag is false only for H_accuracy, the last field, so the output ends without a
     * separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(x, true);
        _ds.displaySimple(y, true);
        _ds.displaySimple(angle, true);
        _ds.displaySimple(speed, true);
        _ds.displaySimple(H_accuracy, false);
    }

}
