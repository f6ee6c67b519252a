/*
 * Holds an int id and three strings and converts them to and from the JCE tagged binary format.
 * writeTo emits the fields under tags 0 to 3, and readFrom reads them back under the same tags,
 * where tags 0 and 1 are required and tags 2 and 3 are optional. display and displaySimple write
 * the same fields into a StringBuilder. Every method reads the public fields directly, so the
 * object only needs to be filled before writeTo.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 车辆信息厂商
 */
public final class obd_car_info_man_t extends JceStruct implements Cloneable {

    //厂商ID
    public int id = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //名称
    public String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //logo名称
    public String logoname = "";

    public String getLogoname() {
        return logoname;
    }

    public void setLogoname(String logoname) {
        this.logoname = logoname;
    }

    //名称首字母
    public String headchar = "";

    public String getHeadchar() {
        return headchar;
    }

    public void setHeadchar(String headchar) {
        this.headchar = headchar;
    }

    public obd_car_info_man_t() {
    }

    public obd_car_info_man_t(int id, String name, String logoname, String headchar) {
        this.id = id;
        this.name = name;
        this.logoname = logoname;
        this.headchar = headchar;
    }

    public String className() {
        return "ixladex.obd_car_info_man_t";
    }

    public String fullClassName() {
        return "ixladex.obd_car_info_man_t";
    }

    /**
     * Tag numbers must match readFrom and any peer using this layout. Renumbering a field makes
     * stored data land in the wrong field or miss a required tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        _os.write(name, 1);
        // Only logoname and headchar are guarded. A null in either simply omits its tag, which
        // readFrom tolerates because it reads those tags as optional.
        if (null != logoname) {
            _os.write(logoname, 2);
        }
        if (null != headchar) {
            _os.write(headchar, 3);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(id, "id");
        _ds.display(name, "name");
        _ds.display(logoname, "logoname");
        _ds.display(headchar, "headchar");
    }

    /**
     * The trailing flag is true for every field but the last, marking where a separator follows a
     * value in the compact form.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(id, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(logoname, true);
        _ds.displaySimple(headchar, false);
    }

    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        obd_car_info_man_t _t = (obd_car_info_man_t) _o;
        return JceUtil.equals(id, _t.id) &&
                JceUtil.equals(name, _t.name) &&
                JceUtil.equals(logoname, _t.logoname) &&
                JceUtil.equals(headchar, _t.headchar);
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
     * super.clone copies field by field. Since the fields are an int and immutable Strings, the
     * copy shares no mutable state with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * Reads tags 0 to 3 in order and overwrites each field. Tags 0 and 1 are required and 2 and 3
     * are optional, mirroring the null guards in writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.id = _is.read(id, 0, true);
        this.name = _is.readString(1, true);
        this.logoname = _is.readString(2, false);
        this.headchar = _is.readString(3, false);
    }
}
