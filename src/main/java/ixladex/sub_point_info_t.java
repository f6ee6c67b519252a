/*
 * Holds an id and a name as a JCE struct on tags 0 and 1; the id is required when read and the
 * name is optional, and writeTo skips either string when it is null.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One congestion-subscription point: its id and name.
 */
public final class sub_point_info_t extends JceStruct implements Cloneable {

    /**
     * sub_id has only a getter, so it is set through the public field or readFrom.
     */
    public String sub_id = "";
    public String name = "";

    public sub_point_info_t() {
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        sub_point_info_t t = (sub_point_info_t) o;
        return JceUtil.equals(sub_id, t.sub_id) &&
                JceUtil.equals(name, t.name);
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
        if (null != sub_id) {
            _os.write(sub_id, 0);
        }
        // Example: with name null only tag 0 is written, and readFrom on the other side still
        // succeeds because tag 1 is optional.
        if (null != name) {
            _os.write(name, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read before tag 1, the same order writeTo uses.
        this.sub_id = _is.readString(0, true);
        this.name = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sub_id, "sub_id");
        _ds.display(name, "name");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A separator follows sub_id; name, the last field, passes false.
        _ds.displaySimple(sub_id, true);
        _ds.displaySimple(name, false);
    }
}
