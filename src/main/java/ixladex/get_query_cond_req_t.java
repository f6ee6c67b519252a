/*
 * Wraps one city string as a JCE struct, written and read at tag 0 so it can travel in a JCE
 * request.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for the peccancy query conditions of a city.
 */
public final class get_query_cond_req_t extends JceStruct implements Cloneable {

    public String city = "";

    public get_query_cond_req_t() {
    }

    public String getCity() {
        return city;
    }

    /**
     * setCity accepts null; writeTo then omits tag 0 and the receiving readFrom, which requires
     * it, cannot decode the struct.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_query_cond_req_t t = (get_query_cond_req_t) o;
        return JceUtil.equals(city, t.city);
    }

    public Object clone() {
        Object o = null;
        try {
            // Shallow copy via Object.clone; the only field is an immutable String, so the copy
            // and the original do not affect each other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != city) {
            _os.write(city, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.city = _is.readString(0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(city, "city");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(city, false);
    }
}
