/*
 * Holds a single status struct, encoded as the only JCE field at tag 0 and required on decode. The
 * display methods print that nested status. The field starts null and is set by the constructor,
 * the setter or decoding.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class add_reply_res_t extends JceStruct implements Cloneable
{
    public gpc_status_t res_status = null;

    public String className() {
        return "ixladex.add_reply_res_t";
    }

    public String fullClassName() {
        return "ixladex.add_reply_res_t";
    }

    public add_reply_res_t() {
    }

    public add_reply_res_t(
            gpc_status_t res_status)
    {
        this.res_status = res_status;
    }

    public gpc_status_t getRes_status()
    {
        return res_status;
    }

    public void setRes_status(gpc_status_t res_status)
    {
        this.res_status = res_status;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        add_reply_res_t other = (add_reply_res_t) o;

        return (
                JceUtil.equals(this.res_status, other.res_status)
                );
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(res_status, 0);
    }

    /**
     * Shared, lazily created template that tells the stream which struct class to decode at tag 0.
     * It belongs to this class, separate from the identically named field in add_gas_report_res_t.
     */
    static gpc_status_t defaultResStatus;

    /**
     * Decoding fails when tag 0 is absent, because the read is marked required. On success,
     * res_status holds the object the stream returns.
     */
    public void readFrom(JceInputStream _is)
    {
        if (defaultResStatus == null) {
            defaultResStatus = new gpc_status_t();
        }
        this.res_status = (gpc_status_t) _is.read(defaultResStatus, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(res_status, "res_status");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(res_status, false);
    }

}
