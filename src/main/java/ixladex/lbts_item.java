/*
 * Holds one position record (time, longitude, latitude, heading, speed and acc) as a JCE struct
 * that serializes each field under a fixed numeric tag. writeTo and readFrom must keep the same
 * mapping, with tag 0 for time through tag 5 for acc, because peers decode by tag and not by field
 * order. display and displaySimple render the same six fields as text, and lbts_items carries
 * lists of these records.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class lbts_item extends JceStruct implements Cloneable {

    /**
     * 时间
     */
    public int time = 0;

    /**
     * 经度
     */
    public double lng = 0.0D;

    /**
     * 纬度
     */
    public double lat = 0.0D;

    /**
     * 运动方向
     */
    public int angle = 0;

    /**
     * 速度
     */
    public int speed = 0;

    /**
     * acc has no doc comment; it is the only field that readFrom treats as optional.
     */
    public int acc = 0;

    public String className() {
        return "ixladex.lbts_item";
    }

    public String fullClassName() {
        return "ixladex.lbts_item";
    }

    public lbts_item() {
    }

    public lbts_item(int time, double lng, double lat, int angle, int speed, int acc) {
        this.time = time;
        this.lng = lng;
        this.lat = lat;
        this.angle = angle;
        this.speed = speed;
        this.acc = acc;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getAngle() {
        return this.angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAcc() {
        return this.acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    /**
     * Compares all six fields value by value through JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        ixladex.lbts_item t = (ixladex.lbts_item) o;
        return (JceUtil.equals(this.time, t.time))
                && (JceUtil.equals(this.lng, t.lng)) &&
                (JceUtil.equals(this.lat, t.lat)) &&
                (JceUtil.equals(this.angle, t.angle)) &&
                (JceUtil.equals(this.speed, t.speed)) &&
                (JceUtil.equals(this.acc, t.acc));
    }

    /**
     * Prints a stack trace and returns 0 for every instance, which stays consistent with equals
     * because equal objects share that hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }

        return o;
    }

    /**
     * Tags 0 to 5 here must match readFrom; all six fields are always written, including acc, even
     * though reading treats it as optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.time, 0);
        _os.write(this.lng, 1);
        _os.write(this.lat, 2);
        _os.write(this.angle, 3);
        _os.write(this.speed, 4);
        _os.write(this.acc, 5);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the current field value as its default, and tags 0 to 4 are marked
        // required.
        this.time = _is.read(this.time, 0, true);
        this.lng = _is.read(this.lng, 1, true);
        this.lat = _is.read(this.lat, 2, true);
        this.angle = _is.read(this.angle, 3, true);
        this.speed = _is.read(this.speed, 4, true);
        // acc is read as optional, so if tag 5 is absent the value passed in is kept, which is 0
        // on a freshly constructed object.
        this.acc = _is.read(this.acc, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.time, "time");
        _ds.display(this.lng, "lng");
        _ds.display(this.lat, "lat");
        _ds.display(this.angle, "angle");
        _ds.display(this.speed, "speed");
        _ds.display(this.acc, "acc");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag asks for a separator after each value; only the last field passes false,
        // so the output ends without one.
        _ds.displaySimple(this.time, true);
        _ds.displaySimple(this.lng, true);
        _ds.displaySimple(this.lat, true);
        _ds.displaySimple(this.angle, true);
        _ds.displaySimple(this.speed, true);
        _ds.displaySimple(this.acc, false);
    }
}
