/*
 * Wraps a single long sub_type value and moves it through the Jce tagged format as tag 0. writeTo
 * and readFrom match each other, and two display forms are provided for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class up_old_req_t extends JceStruct implements Cloneable
{
    /**
     * Defaults to 0 until it is set or read.
     */
    public long sub_type = 0L;

    public up_old_req_t()
    {
    }

    public up_old_req_t(long sub_type)
    {
        this.sub_type = sub_type;
    }

    public String className()
    {
        return "ixladex.up_old_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.up_old_req_t";
    }

    public long getSub_type()
    {
        return sub_type;
    }

    public void setSub_type(long sub_type)
    {
        this.sub_type = sub_type;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        up_old_req_t t = (up_old_req_t) o;
        // Equality rests only on sub_type.
        return (JceUtil.equals(this.sub_type, t.sub_type));
    }

    @Override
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

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag 0 is the only field on the wire, and readFrom expects the same tag.
        _os.write(sub_type, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The true flag marks tag 0 as required, and the current sub_type is passed in as the
        // value type and fallback.
        this.sub_type = (long) _is.read(sub_type, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sub_type, "sub_type");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // There is only one field, so its separator flag is false.
        _ds.displaySimple(sub_type, false);
    }
}
