/*
 * Wraps a status code and one location_detail_t result as a JCE struct, with the code at tag 0 and
 * the detail at tag 1. Both tags are required on read. The nested detail is decoded against a
 * lazily created static template that all instances share.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class location_detail_response_t extends JceStruct implements Cloneable {
    /**
     * Default location_detail_t used only as the type template when readFrom decodes tag 1; it is
     * created on first use and not assigned anywhere else.
     */
    static location_detail_t cache_location_detail;

    /**
     * 状态码
     */
    public int code = 0;

    /**
     * 服务响应，参见location_detail_t定义
     */
    public location_detail_t location_detail = null;

    public String className() {
        return "ixladex.location_detail_response_t";
    }

    public String fullClassName() {
        return "ixladex.location_detail_response_t";
    }

    public location_detail_response_t() {
    }

    public location_detail_response_t(int code, location_detail_t location_detail) {
        this.code = code;
        this.location_detail = location_detail;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public location_detail_t getLocation_detail() {
        return this.location_detail;
    }

    public void setLocation_detail(location_detail_t location_detail) {
        this.location_detail = location_detail;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ixladex.location_detail_response_t t = (ixladex.location_detail_response_t) o;

        // Equality needs both the code and the nested detail to match through JceUtil.equals.
        return (JceUtil.equals(this.code, t.code))
                && (JceUtil.equals(this.location_detail, t.location_detail));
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
        // These tag numbers must match the ones readFrom uses.
        _os.write(this.code, 0);
        _os.write(this.location_detail, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.code = _is.read(this.code, 0, true);
        if (cache_location_detail == null) {
            cache_location_detail = new location_detail_t();
        }
        // The stream decodes the struct at tag 1 using the template's type, and the result
        // replaces the field; tag 1 is required, like the code.
        this.location_detail = ((location_detail_t) _is.read(cache_location_detail, 1, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code, "code");
        _ds.display(this.location_detail, "location_detail");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.code, true);
        // false on the last field ends the output without a separator.
        _ds.displaySimple(this.location_detail, false);
    }
}
