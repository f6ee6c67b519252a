/*
 * Carries a response pairing an int error code with a sub_route_info_t, encoded in the JCE tagged
 * format at tags 0 and 1. Both fields are written without null checks, and both are required on
 * read. The nested record's own fields, by contrast, are mostly optional. readFrom decodes
 * route_info against a static template created on first use.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_route_res_t extends JceStruct implements Cloneable
{
    public int error = 0;
    public sub_route_info_t route_info = null;

    public sub_route_res_t()
    {
    }

    public sub_route_res_t(int error, sub_route_info_t route_info)
    {
        this.error = error;
        this.route_info = route_info;
    }

    public String className()
    {
        return "ixladex.sub_route_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_route_res_t";
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public sub_route_info_t getRoute_info()
    {
        return route_info;
    }

    public void setRoute_info(sub_route_info_t route_info)
    {
        this.route_info = route_info;
    }

    @Override
    public boolean equals(Object newobj)
    {
        if (newobj == null)
        {
            return false;
        }
        sub_route_res_t o = (sub_route_res_t) newobj;
        return (JceUtil.equals(error, o.error)) && (JceUtil.equals(route_info, o.route_info));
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
        // Neither field is guarded on write, matching readFrom, where tags 0 and 1 are both
        // required.
        _os.write(error, 0);
        _os.write(route_info, 1);
    }

    /**
     * One shared template for every instance, giving the stream the nested type to decode at tag
     * 1.
     */
    static sub_route_info_t cache_route_info;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Both reads pass true, so input lacking either the error code or the route record is
        // rejected by the stream.
        this.error = _is.read(error, 0, true);
        if (null == cache_route_info)
        {
            cache_route_info = new sub_route_info_t();
        }
        this.route_info = (sub_route_info_t) _is.read(cache_route_info, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(error, "error");
        _ds.display(route_info, "route_info");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(error, true);
        _ds.displaySimple(route_info, false);
    }
}
