/*
 * Holds six values (three ints and three strings) and converts them to and from the JCE tagged
 * binary format under tags 0 to 5. Unlike the optional tags elsewhere, all six tags are required
 * on read, and writeTo emits every field unconditionally. display writes each field with its name
 * into a StringBuilder, and displaySimple writes the bare values. Every method works on the public
 * fields, which the constructors and setters also assign, so the object only needs to be filled
 * before writeTo.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 车辆及系详细信息
 */
public final class obd_car_info_serial_t extends JceStruct implements Cloneable {

    //小车系id
    public int id = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //车系名称
    public String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //厂商id
    public int man_id = 0;

    public int getMan_id() {
        return man_id;
    }

    public void setMan_id(int man_id) {
        this.man_id = man_id;
    }

    //品牌id
    public int brand_id = 0;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    //品牌名称
    public String brand_name = "";

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    //年款
    public String year = "";

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public obd_car_info_serial_t() {
    }

    public obd_car_info_serial_t(int id, String name, int man_id, int brand_id, String brand_name, String year) {
        this.id = id;
        this.name = name;
        this.man_id = man_id;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.year = year;
    }

    /**
     * className and fullClassName both return the package-qualified name as a literal, so moving
     * or renaming the class means editing both strings.
     */
    public String className() {
        return "ixladex.obd_car_info_serial_t";
    }

    public String fullClassName() {
        return "ixladex.obd_car_info_serial_t";
    }

    /**
     * None of the string fields has a null guard, because readFrom requires every tag. Leaving one
     * out would make this output unreadable by readFrom, so all six are written and their tags
     * must match the read side exactly.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        _os.write(name, 1);
        _os.write(man_id, 2);
        _os.write(brand_id, 3);
        _os.write(brand_name, 4);
        _os.write(year, 5);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(id, "id");
        _ds.display(name, "name");
        _ds.display(man_id, "man_id");
        _ds.display(brand_id, "brand_id");
        _ds.display(brand_name, "brand_name");
        _ds.display(year, "year");
    }

    /**
     * Every value except the last gets a true flag, which marks where a separator follows it in
     * the compact one-line form.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(id, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(man_id, true);
        _ds.displaySimple(brand_id, true);
        _ds.displaySimple(brand_name, true);
        _ds.displaySimple(year, false);
    }

    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        obd_car_info_serial_t _t = (obd_car_info_serial_t) _o;
        return JceUtil.equals(id, _t.id) &&
                JceUtil.equals(name, _t.name) &&
                JceUtil.equals(man_id, _t.man_id) &&
                JceUtil.equals(brand_id, _t.brand_id) &&
                JceUtil.equals(brand_name, _t.brand_name) &&
                JceUtil.equals(year, _t.year);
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
     * super.clone copies field by field. Since the fields are ints and immutable Strings, the copy
     * shares no mutable state with the original.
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
     * Reads tags 0 to 5 in order, all as required, and overwrites each field. A stream missing any
     * one of them, for example brand_name at tag 4, cannot fill this object. For the int fields,
     * the current value is passed only to pick the int read.
     */
    public void readFrom(JceInputStream _is) {
        this.id = _is.read(id, 0, true);
        this.name = _is.readString(1, true);
        this.man_id = _is.read(man_id, 2, true);
        this.brand_id = _is.read(brand_id, 3, true);
        this.brand_name = _is.readString(4, true);
        this.year = _is.readString(5, true);
    }
}
