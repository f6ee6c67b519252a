/*
 * Request struct carrying a single long, old_user_id, which it serializes to and from JCE streams
 * at tag 0 and prints through JceDisplayer. writeTo and readFrom use the same tag, so output from
 * one round-trips through the other.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_sub_req_t extends JceStruct implements Cloneable
{
    public long old_user_id = 0L;

    public String className()
    {
        return "ixladex.all_sub_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_sub_req_t";
    }

    public all_sub_req_t()
    {
    }

    public all_sub_req_t(long old_user_id)
    {
        this.old_user_id = old_user_id;
    }

    public long getOld_user_id()
    {
        return old_user_id;
    }

    public void setOld_user_id(long old_user_id)
    {
        this.old_user_id = old_user_id;
    }

    /**
     * Null gives false; otherwise only the two old_user_id values are compared.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        all_sub_req_t t = (all_sub_req_t) o;
        return (
                JceUtil.equals(this.old_user_id, t.old_user_id));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Field-for-field copy via Object.clone; with only a primitive field, the copy is fully
     * independent of the original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(old_user_id, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        // The current value is passed only to pick the long overload; true marks tag 0 as
        // required.
        this.old_user_id = _is.read(old_user_id, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(old_user_id, "old_user_id");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A single field has nothing after it, so no separator is requested.
        _ds.displaySimple(old_user_id, false);
    }

}
