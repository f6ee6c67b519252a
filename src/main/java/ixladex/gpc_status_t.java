/*
 * Carries an integer status code and an optional error message, serialized with JCE as required
 * tag 0 and optional tag 1. writeTo skips the message when it is null, and readFrom reads it as
 * optional, so a status can travel with the code alone.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpc_status_t extends JceStruct implements Cloneable {

    public int status = 0;
    /**
     * The message starts as an empty string, so a new instance writes tag 1 unless the caller sets
     * the message to null.
     */
    public String error_msg = "";

    public String className() {
        return "ixladex.gpc_status_t";
    }

    public String fullClassName() {
        return "ixladex.gpc_status_t";
    }

    public gpc_status_t() {
    }

    public gpc_status_t(int status, String error_msg) {
        this.status = status;
        this.error_msg = error_msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int t_status) {
        this.status = t_status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String t_error_msg) {
        this.error_msg = t_error_msg;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gpc_status_t t = (gpc_status_t) o;
        return (
            JceUtil.equals(this.status, t.status) && 
            JceUtil.equals(this.error_msg, t.error_msg)
        );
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
     * Object.clone makes a shallow copy. For the int and the String field, copying the field
     * values is enough.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
          return o;
    }

    /**
     * Tag 0 is always written. Tag 1 is written only for a non-null message.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(status, 0);
        if(error_msg != null) {
            _os.write(error_msg, 1);
        }
    }

    /**
     * The status is read with the required flag, and its current value is passed as the default.
     * The message is read as optional, matching the null check in writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.status = _is.read(status, 0, true);
        this.error_msg = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(status, "status");
        _ds.display(error_msg, "error_msg");
    }

    /**
     * The flag is false only for error_msg, the last field, so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(status, true);
        _ds.displaySimple(error_msg, false);
    }

}
