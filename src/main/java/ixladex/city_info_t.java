/*
 * Writes name, x and y at tags 0, 1 and 2. On reading, only the name is required, and an x or y
 * missing from the stream keeps its current value.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * A city: name and centre.
 */
public final class city_info_t extends JceStruct implements Cloneable {

    public String name = "";
    public double x = 0.0d;
    public double y = 0.0d;

    public city_info_t() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        city_info_t t = (city_info_t) o;
        return JceUtil.equals(name, t.name) &&
                JceUtil.equals(x, t.x) &&
                JceUtil.equals(y, t.y);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null name is left out of the stream rather than written.
        if (null != name) {
            _os.write(name, 0);
        }
        _os.write(x, 1);
        // These tag numbers must match the ones readFrom uses, since fields are matched by tag,
        // not by position.
        _os.write(y, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, true);
        // The field's current value is passed as the fallback returned when tag 1 is absent, so a
        // fresh object gets 0.0.
        this.x = _is.read(x, 1, false);
        this.y = _is.read(y, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(name, "name");
        _ds.display(x, "x");
        _ds.display(y, "y");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(name, true);
        _ds.displaySimple(x, true);
        // The last field passes false and the others true, so the flag follows the order of the
        // fields.
        _ds.displaySimple(y, false);
    }
}
