/*
 * Pairs a service status code with a list of location_response_t entries as a JCE struct at tags 0
 * and 1, both required on read. The list is decoded against a static one-element template list
 * that is built on the first readFrom and reused by all instances.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class location_list_response_t extends JceStruct implements Cloneable {
    /**
     * Holds one default location_response_t as the element template for tag 1; it is not real
     * response data.
     */
    static ArrayList<location_response_t> cache_location_responses;

    /**
     * 返回服务状态码
     */
    public int code = 0;

    /**
     * 服务响应，参见location_response_t定义
     */
    public ArrayList<location_response_t> location_responses = null;

    public String className() {
        return "ixladex.location_list_response_t";
    }

    public String fullClassName() {
        return "ixladex.location_list_response_t";
    }

    public location_list_response_t() {
    }

    public location_list_response_t(int code, ArrayList<location_response_t> location_responses) {
        this.code = code;
        this.location_responses = location_responses;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<location_response_t> getLocation_responses() {
        return this.location_responses;
    }

    public void setLocation_responses(ArrayList<location_response_t> location_responses) {
        this.location_responses = location_responses;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ixladex.location_list_response_t t = (ixladex.location_list_response_t) o;

        // Equal only when the code and the whole list match through JceUtil.equals; a null
        // argument gives false.
        return (JceUtil.equals(this.code, t.code))
                && (JceUtil.equals(this.location_responses, t.location_responses));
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
        // The tags must match readFrom: 0 for the code, 1 for the list.
        _os.write(this.code, 0);
        _os.write(this.location_responses, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The code is read first and is required; the current value is passed as the default.
        this.code = _is.read(this.code, 0, true);
        if (cache_location_responses == null) {
            cache_location_responses = new ArrayList();

            location_response_t lt = new location_response_t();
            cache_location_responses.add(lt);
        }
        // The decoded list replaces location_responses; tag 1 is required.
        this.location_responses = ((ArrayList) _is.read(cache_location_responses, 1, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code, "code");
        _ds.display(this.location_responses, "location_responses");
    }

    /**
     * The true flag after the code asks for a separator; the list comes last and passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.location_responses, false);
    }
}
