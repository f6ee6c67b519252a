/*
 * Holds a search request of eight fields: the text wd, the coordinates self_lon and self_lat, the
 * text cur_city, and the integers search_city_code, nojump, pn and rn. writeTo emits all eight
 * unconditionally as tags 0 through 7, and readFrom demands every one of those tags, so a peer
 * must send the full set with the same tags and types. equals compares all eight fields, and
 * display and displaySimple print them for diagnostics.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_global_poi_search_req_t extends JceStruct
        implements Cloneable {
    /**
     * Strings start as empty rather than null and numbers at zero, so a freshly built request has
     * a value for every tag that writeTo emits.
     */
    public get_global_poi_search_req_t() {
        this.wd = "";
        this.self_lon = 0.0;
        this.self_lat = 0.0;
        this.cur_city = "";
        this.search_city_code = 0;

        this.nojump = 0;
        this.pn = 0;
        this.rn = 0;
    }

    /**
     * Stores the arguments as given with no range or null check, so a null string passed here
     * reaches writeTo unchanged.
     */
    public get_global_poi_search_req_t(String wd, double self_lon,
            double self_lat, String cur_city, int search_city_code, int nojump,
            int pn, int rn) {
        this.wd = wd;
        this.self_lon = self_lon;
        this.self_lat = self_lat;
        this.cur_city = cur_city;
        this.search_city_code = search_city_code;
        this.nojump = nojump;
        this.pn = pn;
        this.rn = rn;
    }

    public String className() {
        return "ixladex.get_global_poi_search_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_global_poi_search_req_t";
    }

    public String getWd() {
        return this.wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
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

    public String getCur_city() {
        return this.cur_city;
    }

    public void setCur_city(String cur_city) {
        this.cur_city = cur_city;
    }

    public int getSearch_city_code() {
        return this.search_city_code;
    }

    public void setSearch_city_code(int search_city_code) {
        this.search_city_code = search_city_code;
    }

    public int getNojump() {
        return this.nojump;
    }

    public void setNojump(int nojump) {
        this.nojump = nojump;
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
     * Compares all eight fields in declaration order and stops at the first mismatch; a null
     * argument returns false before the cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_global_poi_search_req_t t = (get_global_poi_search_req_t) o;
        return ((JceUtil.equals(this.wd, t.wd))
                && (JceUtil.equals(this.self_lon, t.self_lon))
                && (JceUtil.equals(this.self_lat, t.self_lat))
                && (JceUtil.equals(this.cur_city, t.cur_city))
                && (JceUtil.equals(this.search_city_code, t.search_city_code))
                && (JceUtil.equals(this.nojump, t.nojump))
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
     * Shallow copy: the clone shares the String references, which is harmless because Java strings
     * cannot change.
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

    /**
     * Tag numbers follow declaration order, 0 for wd up to 7 for rn; renumbering one breaks peers
     * that still use the old tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.wd, 0);

        // Longitude is tag 1 and latitude tag 2; swapping them would still decode, since both are
        // doubles, but with the axes exchanged.
        _os.write(this.self_lon, 1);

        _os.write(this.self_lat, 2);

        _os.write(this.cur_city, 3);

        _os.write(this.search_city_code, 4);

        _os.write(this.nojump, 5);

        _os.write(this.pn, 6);

        _os.write(this.rn, 7);
    }

    /**
     * Each numeric read passes the current field value as its default, and the true flag makes
     * every tag mandatory, so a message missing rn at tag 7 cannot be decoded.
     */
    public void readFrom(JceInputStream _is) {
        this.wd = _is.readString(0, true);
        this.self_lon = _is.read(this.self_lon, 1, true);
        this.self_lat = _is.read(this.self_lat, 2, true);
        this.cur_city = _is.readString(3, true);
        this.search_city_code = _is.read(this.search_city_code, 4, true);
        this.nojump = _is.read(this.nojump, 5, true);
        this.pn = _is.read(this.pn, 6, true);
        this.rn = _is.read(this.rn, 7, true);
    }

    /**
     * Prints each field with its name, indented by _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.wd, "wd");
        _ds.display(this.self_lon, "self_lon");
        _ds.display(this.self_lat, "self_lat");
        _ds.display(this.cur_city, "cur_city");
        _ds.display(this.search_city_code, "search_city_code");
        _ds.display(this.nojump, "nojump");
        _ds.display(this.pn, "pn");
        _ds.display(this.rn, "rn");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.wd, true);
        _ds.displaySimple(this.self_lon, true);
        _ds.displaySimple(this.self_lat, true);
        _ds.displaySimple(this.cur_city, true);
        _ds.displaySimple(this.search_city_code, true);
        _ds.displaySimple(this.nojump, true);
        _ds.displaySimple(this.pn, true);
        // Only the last field passes false, so no separator follows it.
        _ds.displaySimple(this.rn, false);
    }

    public String wd;
    public double self_lon;
    public double self_lat;
    public String cur_city;
    public int search_city_code;
    public int nojump;
    public int pn;
    public int rn;
}
