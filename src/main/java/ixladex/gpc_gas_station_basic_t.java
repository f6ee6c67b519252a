/*
 * Describes one gas station as a JCE struct of nine fields on tags 0 to 8. writeTo emits the
 * numbers always and each string only when it is not null, while readFrom requires just poi_id at
 * tag 0 and reads every other tag as optional. display and displaySimple render the same fields in
 * the same order for logging, one labelled field at a time or as a single separated run.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * A gas station: poi id, name, address, position, city, area code, telephone and distance from the user.
 */
public final class gpc_gas_station_basic_t extends JceStruct implements Cloneable {

    /**
     * poi_id is the only field that readFrom requires, so a station without it on the wire cannot
     * be decoded.
     */
    public String poi_id = "";
    public String station_name = "";
    public String address = "";
    public double lat = 0.0d;
    public double lng = 0.0d;
    public String city = "";
    /**
     * adcode is an int at tag 6, between the city and tel strings; writeTo and readFrom walk the
     * tags in the same rising order, so the numbering must stay aligned on both sides.
     */
    public int adcode = 0;
    public String tel = "";
    public double distance = 0.0d;

    public gpc_gas_station_basic_t() {
    }

    /**
     * The arguments are stored as given, including null strings, which writeTo later skips.
     */
    public gpc_gas_station_basic_t(String poi_id, String station_name, String address, double lat, double lng, String city, int adcode, String tel, double distance) {
        this.poi_id = poi_id;
        this.station_name = station_name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.city = city;
        this.adcode = adcode;
        this.tel = tel;
        this.distance = distance;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gpc_gas_station_basic_t t = (gpc_gas_station_basic_t) o;
        // Equal only when all nine fields match, distance included, so two records of the same
        // station with different distances compare unequal.
        return JceUtil.equals(poi_id, t.poi_id) &&
                JceUtil.equals(station_name, t.station_name) &&
                JceUtil.equals(address, t.address) &&
                JceUtil.equals(lat, t.lat) &&
                JceUtil.equals(lng, t.lng) &&
                JceUtil.equals(city, t.city) &&
                JceUtil.equals(adcode, t.adcode) &&
                JceUtil.equals(tel, t.tel) &&
                JceUtil.equals(distance, t.distance);
    }

    public Object clone() {
        Object o = null;
        try {
            // Shallow copy; all fields are primitives or immutable Strings, so no state is shared
            // that either side can change.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Example: a station with tel set to null writes tags 0 to 6 and then 8; readFrom still
     * decodes it because tag 7 is optional.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != poi_id) {
            _os.write(poi_id, 0);
        }
        if (null != station_name) {
            _os.write(station_name, 1);
        }
        if (null != address) {
            _os.write(address, 2);
        }
        _os.write(lat, 3);
        _os.write(lng, 4);
        if (null != city) {
            _os.write(city, 5);
        }
        _os.write(adcode, 6);
        if (null != tel) {
            _os.write(tel, 7);
        }
        _os.write(distance, 8);
    }

    public void readFrom(JceInputStream _is) {
        this.poi_id = _is.readString(0, true);
        this.station_name = _is.readString(1, false);
        this.address = _is.readString(2, false);
        // For the optional numbers the field's current value is passed as the default, so a
        // missing tag leaves it unchanged, 0.0 or 0 on a fresh object.
        this.lat = _is.read(lat, 3, false);
        this.lng = _is.read(lng, 4, false);
        this.city = _is.readString(5, false);
        this.adcode = _is.read(adcode, 6, false);
        this.tel = _is.readString(7, false);
        this.distance = _is.read(distance, 8, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poi_id, "poi_id");
        _ds.display(station_name, "station_name");
        _ds.display(address, "address");
        _ds.display(lat, "lat");
        _ds.display(lng, "lng");
        _ds.display(city, "city");
        _ds.display(adcode, "adcode");
        _ds.display(tel, "tel");
        _ds.display(distance, "distance");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value but the last is followed by a separator; distance passes false so the run
        // ends without one.
        _ds.displaySimple(poi_id, true);
        _ds.displaySimple(station_name, true);
        _ds.displaySimple(address, true);
        _ds.displaySimple(lat, true);
        _ds.displaySimple(lng, true);
        _ds.displaySimple(city, true);
        _ds.displaySimple(adcode, true);
        _ds.displaySimple(tel, true);
        _ds.displaySimple(distance, false);
    }
}
