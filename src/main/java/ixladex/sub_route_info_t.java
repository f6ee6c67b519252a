/*
 * Holds one sub route record: an id, an xys string, a user id and an optional nested
 * sub_com_info_t, encoded in the JCE tagged format. Fields are tagged 1 to 4 on both write and
 * read. readFrom decodes the nested struct against a lazily created static template. The two
 * display methods print the four fields in declaration order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_route_info_t extends JceStruct implements Cloneable
{
    public long sub_route_id = 0;
    public String xys = "";
    public long user_id = 0;
    public sub_com_info_t sub_com = null;

    public sub_route_info_t()
    {
    }

    public sub_route_info_t(long sub_route_id, String xys, long user_id, sub_com_info_t sub_com)
    {
        this.sub_route_id = sub_route_id;
        this.xys = xys;
        this.user_id = user_id;
        this.sub_com = sub_com;
    }

    public String className()
    {
        return "ixladex.sub_route_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_route_info_t";
    }

    public long getSub_route_id()
    {
        return sub_route_id;
    }

    public void setSub_route_id(long sub_route_id)
    {
        this.sub_route_id = sub_route_id;
    }

    public String getXys()
    {
        return xys;
    }

    public void setXys(String xys)
    {
        this.xys = xys;
    }

    public long getUser_id()
    {
        return user_id;
    }

    public void setUser_id(long user_id)
    {
        this.user_id = user_id;
    }

    public sub_com_info_t getSub_com()
    {
        return sub_com;
    }

    public void setSub_com(sub_com_info_t sub_com)
    {
        this.sub_com = sub_com;
    }

    @Override
    public boolean equals(Object newobj)
    {
        if (newobj == null)
        {
            return false;
        }
        sub_route_info_t o = (sub_route_info_t) newobj;
        // Compares all four fields pairwise and needs every pair to match; sub_com goes through
        // its own equality.
        return (JceUtil.equals(sub_route_id, o.sub_route_id))
                && (JceUtil.equals(xys, o.xys))
                && (JceUtil.equals(user_id, o.user_id))
                && (JceUtil.equals(sub_com, o.sub_com));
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
        // Numbering starts at 1 here, not 0 as in sub_route_info_new_t, and readFrom must use the
        // same numbers or fields land in the wrong place.
        _os.write(sub_route_id, 1);
        // Null xys or sub_com is skipped on write; the matching reads are optional, so the record
        // still decodes.
        if (null != xys)
        {
            _os.write(xys, 2);
        }
        _os.write(user_id, 3);
        if (null != sub_com)
        {
            _os.write(sub_com, 4);
        }
    }

    /**
     * Static and built once on first use, this instance tells the stream the concrete type to
     * decode at tag 4.
     */
    static sub_com_info_t cache_sub_com;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The id at tag 1 is the one required field; the other three may be missing from the input
        // without error.
        this.sub_route_id = _is.read(sub_route_id, 1, true);
        this.xys = _is.readString(2, false);
        this.user_id = _is.read(user_id, 3, false);
        if (null == cache_sub_com)
        {
            cache_sub_com = new sub_com_info_t();
        }
        this.sub_com = (sub_com_info_t) _is.read(cache_sub_com, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sub_route_id, "sub_route_id");
        _ds.display(xys, "xys");
        _ds.display(user_id, "user_id");
        _ds.display(sub_com, "sub_com");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true follows each field except sub_com, the last, so no separator trails the line.
        _ds.displaySimple(sub_route_id, true);
        _ds.displaySimple(xys, true);
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(sub_com, false);
    }
}
