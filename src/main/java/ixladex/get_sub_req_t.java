/*
 * Carries two doubles, lng under tag 0 and lat under tag 1, as a JCE struct; both are always
 * written and required on read. For example, new get_sub_req_t(113.9, 22.5) writes 113.9 at tag 0
 * and 22.5 at tag 1, and readFrom puts them back into the same fields.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_sub_req_t extends JceStruct implements Cloneable
{
    public double lng = 0;

    public double lat = 0;

    public String className() {
        return "ixladex.get_sub_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_sub_req_t";
    }

    public get_sub_req_t() {
    }

    public get_sub_req_t(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        get_sub_req_t other = (get_sub_req_t) o;

        // Compares both doubles with JceUtil.equals; a null argument returns false.
        return (JceUtil.equals(lng, other.lng)) && (JceUtil.equals(lat, other.lat));
    }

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
            // Both fields are primitives, so the shallow copy from Object.clone is independent of
            // the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(lng, 0);
        _os.write(lat, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Each current value is passed only to select the double read overload; the decoded value
        // then replaces it.
        lng = (double) _is.read(lng, 0, true);
        lat = (double) _is.read(lat, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lng, "lng");
        _ds.display(lat, "lat");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(lng, true);
        _ds.displaySimple(lat, false);
    }

}
