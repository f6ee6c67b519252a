/*
 * Describes one location by an int type, a location_id string and a name, encoded as a JCE struct
 * at tags 0, 1 and 2. All three fields are written unconditionally and all three are required when
 * reading.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class location_info_t extends JceStruct implements Cloneable {

    /**
     * 标识符类型
     */
    public int type = 0;

    /**
     * 标识
     */
    public String location_id = "";

    /**
     * name has no doc comment but is required on the wire, like the other two fields.
     */
    public String name = "";

    public String className() {
        return "ixladex.location_info_t";
    }

    public String fullClassName() {
        return "ixladex.location_info_t";
    }

    public location_info_t() {
    }

    public location_info_t(int type, String location_id, String name) {
        this.type = type;
        this.location_id = location_id;
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocation_id() {
        return this.location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ixladex.location_info_t t = (ixladex.location_info_t) o;

        // Matches only when type, location_id and name are all equal by JceUtil.equals; a null
        // argument gives false.
        return (JceUtil.equals(this.type, t.type))
                && (JceUtil.equals(this.location_id, t.location_id))
                && (JceUtil.equals(this.name, t.name));
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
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

    public void writeTo(JceOutputStream _os) {
        // The tag order (0 for type, 1 for location_id, 2 for name) must stay in step with
        // readFrom.
        _os.write(this.type, 0);
        _os.write(this.location_id, 1);
        _os.write(this.name, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, true);
        // Passing true requires both string tags to be present, unlike the optional strings in
        // lbts_items.
        this.location_id = _is.readString(1, true);
        this.name = _is.readString(2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.location_id, "location_id");
        _ds.display(this.name, "name");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.location_id, true);
        // Only the last value passes false, so no trailing separator is written.
        _ds.displaySimple(this.name, false);
    }
}
