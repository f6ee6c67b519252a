/*
 * Carries a list of location identifier strings as the only field of a JCE struct, at tag 0, which
 * is required on read. Decoding uses a static one-element String template list that is created on
 * the first readFrom and shared by all instances.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class location_list_request_t extends JceStruct implements Cloneable {
    /**
     * Holds one empty string solely to mark the list's element type as String for the stream.
     */
    static ArrayList<String> cache_location_id_list;

    /**
     * 标识符
     */
    public ArrayList<String> location_id_list = null;

    public String className() {
        return "ixladex.location_list_request_t";
    }

    public String fullClassName() {
        return "ixladex.location_list_request_t";
    }

    public location_list_request_t() {
    }

    public location_list_request_t(ArrayList<String> location_id_list) {
        this.location_id_list = location_id_list;
    }

    public ArrayList<String> getLocation_id_list() {
        return this.location_id_list;
    }

    public void setLocation_id_list(ArrayList<String> location_id_list) {
        this.location_id_list = location_id_list;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ixladex.location_list_request_t t = (ixladex.location_list_request_t) o;

        // The double negation reduces to a single JceUtil.equals on the two lists.
        return !(!JceUtil.equals(this.location_id_list, t.location_id_list));
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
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
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.location_id_list, 0);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_location_id_list == null) {
            cache_location_id_list = new ArrayList();

            cache_location_id_list.add("");
        }
        // The decoded list replaces location_id_list; tag 0 is required.
        this.location_id_list = ((ArrayList) _is.read(cache_location_id_list, 0, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.location_id_list, "location_id_list");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The sole field passes false, so no separator follows it.
        _ds.displaySimple(this.location_id_list, false);
    }
}
