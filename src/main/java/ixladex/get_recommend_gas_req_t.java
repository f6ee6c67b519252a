/*
 * Holds a latitude, longitude and city for a JCE request, encoded at tags 0, 1 and 2. writeTo
 * always emits the two coordinates and adds the city only when it is not null, and readFrom
 * mirrors this by requiring tags 0 and 1 and treating tag 2 as optional.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for gas stations recommended around a position in a city.
 */
public final class get_recommend_gas_req_t extends JceStruct implements Cloneable {

    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public String city = "";

    public get_recommend_gas_req_t() {
    }

    public get_recommend_gas_req_t(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_recommend_gas_req_t t = (get_recommend_gas_req_t) o;
        // All three fields must match, compared one by one through JceUtil.equals; a null argument
        // gives false.
        return JceUtil.equals(latitude, t.latitude) &&
                JceUtil.equals(longitude, t.longitude) &&
                JceUtil.equals(city, t.city);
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
        _os.write(latitude, 0);
        _os.write(longitude, 1);
        // Example: with city set to null the stream holds only tags 0 and 1, which readFrom still
        // accepts because tag 2 is optional.
        if (null != city) {
            _os.write(city, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The coordinates are required: a stream missing tag 0 or 1 fails to decode rather than
        // keeping the current values.
        this.latitude = _is.read(latitude, 0, true);
        this.longitude = _is.read(longitude, 1, true);
        this.city = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(latitude, "latitude");
        _ds.display(longitude, "longitude");
        _ds.display(city, "city");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true asks for a separator after each coordinate; the last field passes false so no
        // separator trails.
        _ds.displaySimple(latitude, true);
        _ds.displaySimple(longitude, true);
        _ds.displaySimple(city, false);
    }
}
