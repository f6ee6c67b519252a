/*
 * Holds a search request of nine fields: a screen point and city, the caller's own point and city,
 * a search word wd, and the pn and rn values. writeTo writes all nine in declaration order as tags
 * 0 to 8 without null checks, and readFrom requires each tag, so both sides must share the exact
 * layout. equals compares every field, and display and displaySimple print them.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_nav_bound_search_req_t extends JceStruct
        implements Cloneable {
    /**
     * Strings default to empty and coordinates to 0.0, so a freshly built request has a value for
     * every tag that writeTo emits.
     */
    public get_nav_bound_search_req_t() {
        this.screen_lon = 0.0;
        this.screen_lat = 0.0;
        this.screen_city = "";

        this.self_lon = 0.0;
        this.self_lat = 0.0;
        this.self_city = "";

        this.wd = "";
        this.pn = 0;
        this.rn = 0;
    }

    /**
     * Takes the nine values in tag order, longitude before latitude for each point; arguments
     * passed in swapped order are not detected.
     */
    public get_nav_bound_search_req_t(double screen_lon, double screen_lat,
            String screen_city, double self_lon, double self_lat,
            String self_city, String wd, int pn, int rn) {
        this.screen_lon = screen_lon;
        this.screen_lat = screen_lat;
        this.screen_city = screen_city;
        this.self_lon = self_lon;
        this.self_lat = self_lat;
        this.self_city = self_city;
        this.wd = wd;
        this.pn = pn;
        this.rn = rn;
    }

    /**
     * className and fullClassName both return the same package-qualified name.
     */
    public String className() {
        return "ixladex.get_nav_bound_search_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_nav_bound_search_req_t";
    }

    public double getScreen_lon() {
        return this.screen_lon;
    }

    public void setScreen_lon(double screen_lon) {
        this.screen_lon = screen_lon;
    }

    public double getScreen_lat() {
        return this.screen_lat;
    }

    public void setScreen_lat(double screen_lat) {
        this.screen_lat = screen_lat;
    }

    public String getScreen_city() {
        return this.screen_city;
    }

    public void setScreen_city(String screen_city) {
        this.screen_city = screen_city;
    }

    public double getSelf_lon() {
        return this.self_lon;
    }

    public void setSelf_lon(double self_lon) {
        this.self_lon = self_lon;
    }

    public double getSelf_lat() {
        return this.self_lat;
    }

    public void setSelf_lat(double self_lat) {
        this.self_lat = self_lat;
    }

    public String getSelf_city() {
        return this.self_city;
    }

    public void setSelf_city(String self_city) {
        this.self_city = self_city;
    }

    public String getWd() {
        return this.wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public int getPn() {
        return this.pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getRn() {
        return this.rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    /**
     * Compares the nine fields in declaration order and returns false at the first mismatch; a
     * null argument returns false before any cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_nav_bound_search_req_t t = (get_nav_bound_search_req_t) o;
        return ((JceUtil.equals(this.screen_lon, t.screen_lon))
                && (JceUtil.equals(this.screen_lat, t.screen_lat))
                && (JceUtil.equals(this.screen_city, t.screen_city))
                && (JceUtil.equals(this.self_lon, t.self_lon))
                && (JceUtil.equals(this.self_lat, t.self_lat))
                && (JceUtil.equals(this.self_city, t.self_city))
                && (JceUtil.equals(this.wd, t.wd))
                && (JceUtil.equals(this.pn, t.pn)) && (JceUtil.equals(this.rn,
                t.rn)));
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
     * Shallow copy: the clone shares the three String references, which is harmless because Java
     * strings cannot change.
     */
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
        // Screen fields take tags 0 to 2 and self fields tags 3 to 5, each in the order longitude,
        // latitude, city; for example, self_lat goes out as tag 4.
        _os.write(this.screen_lon, 0);

        _os.write(this.screen_lat, 1);

        _os.write(this.screen_city, 2);

        _os.write(this.self_lon, 3);

        _os.write(this.self_lat, 4);

        _os.write(this.self_city, 5);

        // wd follows the two points at tag 6, then pn at tag 7 and rn at tag 8.
        _os.write(this.wd, 6);

        _os.write(this.pn, 7);

        _os.write(this.rn, 8);
    }

    /**
     * Reads must mirror writeTo tag by tag and type by type; because every flag is true, a message
     * lacking any of tags 0 to 8 is rejected instead of falling back to a default.
     */
    public void readFrom(JceInputStream _is) {
        this.screen_lon = _is.read(this.screen_lon, 0, true);
        this.screen_lat = _is.read(this.screen_lat, 1, true);
        this.screen_city = _is.readString(2, true);
        this.self_lon = _is.read(this.self_lon, 3, true);
        this.self_lat = _is.read(this.self_lat, 4, true);
        this.self_city = _is.readString(5, true);
        this.wd = _is.readString(6, true);
        this.pn = _is.read(this.pn, 7, true);
        this.rn = _is.read(this.rn, 8, true);
    }

    /**
     * Labels each value with its field name, indented by _level for nesting inside a larger
     * display.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.screen_lon, "screen_lon");
        _ds.display(this.screen_lat, "screen_lat");
        _ds.display(this.screen_city, "screen_city");
        _ds.display(this.self_lon, "self_lon");
        _ds.display(this.self_lat, "self_lat");
        _ds.display(this.self_city, "self_city");
        _ds.display(this.wd, "wd");
        _ds.display(this.pn, "pn");
        _ds.display(this.rn, "rn");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.screen_lon, true);
        _ds.displaySimple(this.screen_lat, true);
        _ds.displaySimple(this.screen_city, true);
        _ds.displaySimple(this.self_lon, true);
        _ds.displaySimple(this.self_lat, true);
        _ds.displaySimple(this.self_city, true);
        _ds.displaySimple(this.wd, true);
        _ds.displaySimple(this.pn, true);
        // Only rn, the last field, passes false, so no separator trails the output.
        _ds.displaySimple(this.rn, false);
    }

    public double screen_lon;
    public double screen_lat;
    public String screen_city;
    public double self_lon;
    public double self_lat;
    public String self_city;
    public String wd;
    public int pn;
    public int rn;
}
