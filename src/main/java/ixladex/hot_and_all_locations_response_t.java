/*
 * Carries an integer code with two lists, hot locations of type location_info_t and county entries
 * of type county_info_t, as a JCE struct. writeTo emits code, hot_location_infos and county_infos
 * under tags 0, 1 and 2, and readFrom reads the same tags in the same order, each marked required.
 * Decoding the lists relies on static one-element prototype lists that readFrom builds on first
 * use and shares across all instances. display and displaySimple print the three fields in tag
 * order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class hot_and_all_locations_response_t extends JceStruct
        implements Cloneable {
    // Prototype instances used by JceInputStream to decode the list fields.
    static ArrayList<location_info_t> hotLocationsTemplate;
    static ArrayList<county_info_t> countyInfoTemplate;
    public int code;
    public ArrayList<location_info_t> hot_location_infos;
    public ArrayList<county_info_t> county_infos;
    public String className() {
        return "ixladex.hot_and_all_locations_response_t";
    }

    public String fullClassName() {
        return "ixladex.hot_and_all_locations_response_t";
    }

    /**
     * Sets code to 0 and leaves both lists null until a setter or readFrom assigns them.
     */
    public hot_and_all_locations_response_t() {
        code = 0;
        hot_location_infos = null;
        county_infos = null;
    }

    /**
     * Keeps the passed lists by reference, so later changes to them show through this object.
     */
    public hot_and_all_locations_response_t(int code, ArrayList<location_info_t> hot_location_infos, ArrayList<county_info_t> county_infos) {
        this.code = code;
        this.hot_location_infos = hot_location_infos;
        this.county_infos = county_infos;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<location_info_t> getHot_location_infos() {
        return hot_location_infos;
    }

    public void setHot_location_infos(ArrayList<location_info_t> hot_location_infos) {
        this.hot_location_infos = hot_location_infos;
    }

    public ArrayList<county_info_t> getCounty_infos() {
        return county_infos;
    }

    public void setCounty_infos(ArrayList<county_info_t> county_infos) {
        this.county_infos = county_infos;
    }

    /**
     * Compares code, then hot_location_infos, then county_infos with JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            hot_and_all_locations_response_t other = (hot_and_all_locations_response_t) obj;
            return JceUtil.equals(code, other.code) && JceUtil.equals(hot_location_infos, other.hot_location_infos) && JceUtil.equals(county_infos, other.county_infos);
        }
    }

    /**
     * Returns 0 on every call, after printing the stack trace of an exception it throws and
     * catches.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException cloneNotsupportedException) {
            assert false;
        }
        return obj;
    }

    /**
     * The tags 0 to 2 here must match readFrom's, or data written by one side will not decode on
     * the other.
     */
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(code, 0);
        jceoutputstream.write(hot_location_infos, 1);
        jceoutputstream.write(county_infos, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        code = jceinputstream.read(code, 0, true);
        // The single location_info_t added to the prototype tells the stream what type each
        // decoded hot location entry takes.
        if (hotLocationsTemplate == null) {
            hotLocationsTemplate = new ArrayList<>();
            location_info_t locationInfo = new location_info_t();
            hotLocationsTemplate.add(locationInfo);
        }
        hot_location_infos = (ArrayList) jceinputstream.read(hotLocationsTemplate, 1, true);
        if (countyInfoTemplate == null) {
            countyInfoTemplate = new ArrayList<>();
            county_info_t countyInfo = new county_info_t();
            countyInfoTemplate.add(countyInfo);
        }
        county_infos = (ArrayList) jceinputstream.read(countyInfoTemplate, 2, true);
    }

    public void display(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(code, "code");
        jcedisplayer.display(hot_location_infos, "hot_location_infos");
        jcedisplayer.display(county_infos, "county_infos");
    }

    /**
     * Only county_infos, the last field, is passed false.
     */
    public void displaySimple(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(code, true);
        jcedisplayer.displaySimple(hot_location_infos, true);
        jcedisplayer.displaySimple(county_infos, false);
    }
}
