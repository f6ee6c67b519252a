/*
 * Wraps a single status struct that a JCE stream carries at tag 0. writeTo and readFrom use that
 * same tag, and readFrom treats it as required. The status starts null and is set by the
 * constructor, the setter or decoding. The display methods print the nested status at the given
 * indent level.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 收藏结果
 */
public final class add_favorite_res_t extends JceStruct implements Cloneable
{
    /**
     * 返回执行结果
     */
    public sct_status_t status = null;

    public String className() {
        return "ixladex.add_favorite_res_t";
    }

    public String fullClassName() {
        return "ixladex.add_favorite_res_t";
    }

    public add_favorite_res_t() {
    }

    public add_favorite_res_t(
            sct_status_t status)
    {
        this.status = status;
    }

    public sct_status_t getStatus()
    {
        return status;
    }

    public void setStatus(sct_status_t status)
    {
        this.status = status;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        add_favorite_res_t other = (add_favorite_res_t) o;

        return (
                JceUtil.equals(this.status, other.status)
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
        _os.write(status, 0);
    }

    /**
     * Lazily built template, shared by all instances, that tells the stream which struct class to
     * decode at tag 0. It is created on the first readFrom and reused afterwards.
     */
    static sct_status_t defaultStatus;

    public void readFrom(JceInputStream _is)
    {
        if (defaultStatus == null) {
            defaultStatus = new sct_status_t();
        }
        // Because the read is marked required, a stream without tag 0 raises an error instead of
        // falling back to the template.
        this.status = (sct_status_t) _is.read(defaultStatus, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(status, "status");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(status, false);
    }

}
