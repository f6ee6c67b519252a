/*
 * Carries a single long sub_id as a JCE struct, written and read at tag 0. The field is required
 * when reading, and display and displaySimple print only that one value.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_time_req_t extends JceStruct implements Cloneable
{
    public long sub_id = 0;

    public sub_time_req_t()
    {
    }

    public sub_time_req_t(long sub_id)
    {
        this.sub_id = sub_id;
    }

    public String className()
    {
        return "ixladex.sub_time_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_time_req_t";
    }

    public long getSub_id()
    {
        return sub_id;
    }

    public void setSub_id(long sub_id)
    {
        this.sub_id = sub_id;
    }

    @Override
    public boolean equals(Object newobj)
    {
        if (newobj == null)
        {
            return false;
        }
        sub_time_req_t o = (sub_time_req_t) newobj;
        // Equality rests on sub_id alone.
        return (JceUtil.equals(sub_id, o.sub_id));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        } catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag 0 must match readFrom, where it is marked required, so input without a sub_id is
        // rejected.
        _os.write(sub_id, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The current sub_id, 0 by default, is passed as the typed slot the stream reads into.
        this.sub_id = _is.read(sub_id, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sub_id, "sub_id");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passed false because sub_id is the only field, and so the last one printed.
        _ds.displaySimple(sub_id, false);
    }
}
