/*
 * Describes a point of interest as a JCE struct of twelve fields on tags 0 to 11. writeTo always
 * writes the numeric fields and writes each string only if it is not null; readFrom requires only
 * poi_uid on tag 0 and treats the other eleven as optional. display and displaySimple list all
 * twelve fields in tag order for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * A POI's basic information: uid, name, telephone, address, classes, position, city, area code, type, distance and original type.
 */
public final class sps_poi_base_info_t extends JceStruct implements Cloneable {

    /**
     * poi_uid is the one required field and has a getter but no setter, so it is set through the
     * constructor, the public field or readFrom.
     */
    public String poi_uid = "";
    public String name = "";
    public String phone = "";
    public String addr = "";
    public String classes = "";
    /**
     * lon comes before lat: lon is tag 5 and lat tag 6, so swapping them on either side would swap
     * the coordinates.
     */
    public double lon = 0.0d;
    public double lat = 0.0d;
    public String city = "";
    public int adcode = 0;
    /**
     * poi_type and orig_poi_type are separate ints on tags 9 and 11; only poi_type has a getter
     * and neither has a setter.
     */
    public int poi_type = 0;
    /**
     * distance is an int written at tag 10, so it holds whole units only.
     */
    public int distance = 0;
    public int orig_poi_type = 0;

    public sps_poi_base_info_t() {
    }

    /**
     * Arguments are stored as passed; their order follows the tags, lon before lat.
     */
    public sps_poi_base_info_t(String poi_uid, String name, String phone, String addr, String classes, double lon, double lat, String city, int adcode, int poi_type, int distance, int orig_poi_type) {
        this.poi_uid = poi_uid;
        this.name = name;
        this.phone = phone;
        this.addr = addr;
        this.classes = classes;
        this.lon = lon;
        this.lat = lat;
        this.city = city;
        this.adcode = adcode;
        this.poi_type = poi_type;
        this.distance = distance;
        this.orig_poi_type = orig_poi_type;
    }

    public String getPoi_uid() {
        return poi_uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAdcode() {
        return adcode;
    }

    public void setAdcode(int adcode) {
        this.adcode = adcode;
    }

    public int getPoi_type() {
        return poi_type;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        sps_poi_base_info_t t = (sps_poi_base_info_t) o;
        // All twelve fields must match, so two copies of one POI with different distance values
        // are unequal.
        return JceUtil.equals(poi_uid, t.poi_uid) &&
                JceUtil.equals(name, t.name) &&
                JceUtil.equals(phone, t.phone) &&
                JceUtil.equals(addr, t.addr) &&
                JceUtil.equals(classes, t.classes) &&
                JceUtil.equals(lon, t.lon) &&
                JceUtil.equals(lat, t.lat) &&
                JceUtil.equals(city, t.city) &&
                JceUtil.equals(adcode, t.adcode) &&
                JceUtil.equals(poi_type, t.poi_type) &&
                JceUtil.equals(distance, t.distance) &&
                JceUtil.equals(orig_poi_type, t.orig_poi_type);
    }

    public Object clone() {
        Object o = null;
        try {
            // Shallow copy; every field is a primitive or an immutable String, so the copies stay
            // independent.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Example: with phone and addr null, the stream carries tags 0, 1 and 4 through 11; the reader
     * accepts it because tags 2 and 3 are optional.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != poi_uid) {
            _os.write(poi_uid, 0);
        }
        if (null != name) {
            _os.write(name, 1);
        }
        if (null != phone) {
            _os.write(phone, 2);
        }
        if (null != addr) {
            _os.write(addr, 3);
        }
        if (null != classes) {
            _os.write(classes, 4);
        }
        _os.write(lon, 5);
        _os.write(lat, 6);
        if (null != city) {
            _os.write(city, 7);
        }
        _os.write(adcode, 8);
        _os.write(poi_type, 9);
        _os.write(distance, 10);
        _os.write(orig_poi_type, 11);
    }

    public void readFrom(JceInputStream _is) {
        // Tags are read in the same rising order as they are written.
        this.poi_uid = _is.readString(0, true);
        this.name = _is.readString(1, false);
        this.phone = _is.readString(2, false);
        this.addr = _is.readString(3, false);
        this.classes = _is.readString(4, false);
        // Each optional number takes the field's current value as default, so a missing tag leaves
        // that field as it was, zero on a new object.
        this.lon = _is.read(lon, 5, false);
        this.lat = _is.read(lat, 6, false);
        this.city = _is.readString(7, false);
        this.adcode = _is.read(adcode, 8, false);
        this.poi_type = _is.read(poi_type, 9, false);
        this.distance = _is.read(distance, 10, false);
        this.orig_poi_type = _is.read(orig_poi_type, 11, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poi_uid, "poi_uid");
        _ds.display(name, "name");
        _ds.display(phone, "phone");
        _ds.display(addr, "addr");
        _ds.display(classes, "classes");
        _ds.display(lon, "lon");
        _ds.display(lat, "lat");
        _ds.display(city, "city");
        _ds.display(adcode, "adcode");
        _ds.display(poi_type, "poi_type");
        _ds.display(distance, "distance");
        _ds.display(orig_poi_type, "orig_poi_type");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true puts a separator after each value; only orig_poi_type, the last, passes false.
        _ds.displaySimple(poi_uid, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(phone, true);
        _ds.displaySimple(addr, true);
        _ds.displaySimple(classes, true);
        _ds.displaySimple(lon, true);
        _ds.displaySimple(lat, true);
        _ds.displaySimple(city, true);
        _ds.displaySimple(adcode, true);
        _ds.displaySimple(poi_type, true);
        _ds.displaySimple(distance, true);
        _ds.displaySimple(orig_poi_type, false);
    }
}
