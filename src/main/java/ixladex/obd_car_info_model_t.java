/*
 * Holds nine values (three ints and six strings) and converts them to and from the JCE tagged
 * binary format under tags 0 to 8. writeTo emits them in declaration order, and readFrom reads
 * them back under the same tags. Tags 0 to 5 are required on read, and tags 6 to 8 are optional.
 * display writes each field with its name into a StringBuilder, and displaySimple writes the bare
 * values. Every method works on the public fields, which the constructors and setters also assign,
 * so the object only needs to be filled before writeTo.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 车辆详细信息
 */
public final class obd_car_info_model_t extends JceStruct implements Cloneable {

    //车型id
    public int id = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //小车系id
    public int serial_id = 0;

    public int getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(int serial_id) {
        this.serial_id = serial_id;
    }

    //车型名称
    public String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //排量
    public String displace = "";

    public String getDisplace() {
        return displace;
    }

    public void setDisplace(String displace) {
        this.displace = displace;
    }

    //车型年款
    public String year = "";

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    //标签类型
    public String fuellabel = "";

    public String getFuellabel() {
        return fuellabel;
    }

    public void setFuellabel(String fuellabel) {
        this.fuellabel = fuellabel;
    }

    //变速箱类型
    public String transmission_type = "";

    public String getTransmission_type() {
        return transmission_type;
    }

    public void setTransmission_type(String transmission_type) {
        this.transmission_type = transmission_type;
    }

    //车型产地
    public int location = 0;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    //排放标准
    public String finletway = "";

    public String getFinletway() {
        return finletway;
    }

    public void setFinletway(String finletway) {
        this.finletway = finletway;
    }

    public obd_car_info_model_t() {
    }

    public obd_car_info_model_t(int id, int serial_id, String name, String displace, String year, String fuellabel, String transmission_type, int location, String finletway) {
        this.id = id;
        this.serial_id = serial_id;
        this.name = name;
        this.displace = displace;
        this.year = year;
        this.fuellabel = fuellabel;
        this.transmission_type = transmission_type;
        this.location = location;
        this.finletway = finletway;
    }

    /**
     * className and fullClassName both return the package-qualified name as a literal, so moving
     * or renaming the class means editing both strings.
     */
    public String className() {
        return "ixladex.obd_car_info_model_t";
    }

    public String fullClassName() {
        return "ixladex.obd_car_info_model_t";
    }

    /**
     * Tags 0 to 8 must stay in step with readFrom and with any peer using this layout. Shifting
     * one tag, say transmission_type from 6 to 7, would decode it into location's slot.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        _os.write(serial_id, 1);
        _os.write(name, 2);
        _os.write(displace, 3);
        _os.write(year, 4);
        _os.write(fuellabel, 5);
        // name, displace, year and fuellabel are written without a null check. Only
        // transmission_type and finletway are skipped when null, which matches their optional
        // reads.
        if (null != transmission_type) {
            _os.write(transmission_type, 6);
        }
        // location is a primitive int, so it is always emitted, even though readFrom treats tag 7
        // as optional.
        _os.write(location, 7);
        if (null != finletway) {
            _os.write(finletway, 8);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(id, "id");
        _ds.display(serial_id, "serial_id");
        _ds.display(name, "name");
        _ds.display(displace, "displace");
        _ds.display(year, "year");
        _ds.display(fuellabel, "fuellabel");
        _ds.display(transmission_type, "transmission_type");
        _ds.display(location, "location");
        _ds.display(finletway, "finletway");
    }

    /**
     * Every value except the last gets a true flag, which marks where a separator follows it in
     * the compact one-line form.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(id, true);
        _ds.displaySimple(serial_id, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(displace, true);
        _ds.displaySimple(year, true);
        _ds.displaySimple(fuellabel, true);
        _ds.displaySimple(transmission_type, true);
        _ds.displaySimple(location, true);
        _ds.displaySimple(finletway, false);
    }

    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        obd_car_info_model_t _t = (obd_car_info_model_t) _o;
        return JceUtil.equals(id, _t.id) &&
                JceUtil.equals(serial_id, _t.serial_id) &&
                JceUtil.equals(name, _t.name) &&
                JceUtil.equals(displace, _t.displace) &&
                JceUtil.equals(year, _t.year) &&
                JceUtil.equals(fuellabel, _t.fuellabel) &&
                JceUtil.equals(transmission_type, _t.transmission_type) &&
                JceUtil.equals(location, _t.location) &&
                JceUtil.equals(finletway, _t.finletway);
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
     * Reads tags 0 to 8 in order and overwrites each field. The required flags on tags 0 to 5 mean
     * a stream missing any of them cannot fill this object.
     */
    public void readFrom(JceInputStream _is) {
        this.id = _is.read(id, 0, true);
        this.serial_id = _is.read(serial_id, 1, true);
        this.name = _is.readString(2, true);
        this.displace = _is.readString(3, true);
        this.year = _is.readString(4, true);
        this.fuellabel = _is.readString(5, true);
        this.transmission_type = _is.readString(6, false);
        // The current location is passed as the value to keep when tag 7 is absent. A freshly
        // constructed object therefore stays at 0 if the sender left the tag out.
        this.location = _is.read(location, 7, false);
        this.finletway = _is.readString(8, false);
    }
}
