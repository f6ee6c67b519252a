/*
 * Carries a request made of a sub_com_info_t, an optional list of route_info_t and a pf string,
 * encoded in the JCE tagged format at tags 0 to 2. For readFrom the stream needs to know what
 * types to decode. It gets them from a struct template and a one-element list template, each built
 * once and kept in a static field. equals compares the three fields pairwise, and the display
 * methods print them in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class sub_route_req_t extends JceStruct implements Cloneable
{
    public sub_com_info_t sub_com = null;
    public ArrayList<route_info_t> routes = null;
    public String pf = "";

    public sub_route_req_t()
    {
    }

    public sub_route_req_t(sub_com_info_t sub_com, ArrayList<route_info_t> routes, String pf)
    {
        this.sub_com = sub_com;
        this.routes = routes;
        this.pf = pf;
    }

    public String className()
    {
        return "ixladex.sub_route_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_route_req_t";
    }

    public sub_com_info_t getSub_com()
    {
        return sub_com;
    }

    public void setSub_com(sub_com_info_t sub_com)
    {
        this.sub_com = sub_com;
    }

    public ArrayList<route_info_t> getRoutes()
    {
        return routes;
    }

    public void setRoutes(ArrayList<route_info_t> routes)
    {
        this.routes = routes;
    }

    public String getPf()
    {
        return pf;
    }

    public void setPf(String pf)
    {
        this.pf = pf;
    }

    @Override
    public boolean equals(Object newobj)
    {
        if (newobj == null)
        {
            return false;
        }
        sub_route_req_t o = (sub_route_req_t) newobj;
        return (JceUtil.equals(sub_com, o.sub_com)) && (JceUtil.equals(routes, o.routes)) && (JceUtil.equals(pf, o.pf));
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
        // sub_com has no null check because tag 0 is read back as required; routes and pf are
        // skipped when null and read as optional.
        _os.write(sub_com, 0);
        if (null != routes)
        {
            _os.write(routes, 1);
        }
        if (null != pf)
        {
            _os.write(pf, 2);
        }
    }

    static sub_com_info_t cache_sub_com;
    /**
     * Like cache_sub_com, shared by all instances and filled on the first readFrom.
     */
    static ArrayList<route_info_t> cache_routes;

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_sub_com)
        {
            cache_sub_com = new sub_com_info_t();
        }
        this.sub_com = (sub_com_info_t) _is.read(cache_sub_com, 0, true);
        if (null == cache_routes)
        {
            cache_routes = new ArrayList<route_info_t>();
            // The list holds one route_info_t because the element type is erased at run time, so
            // the stream needs a sample element to know how to decode each entry.
            route_info_t tmp = new route_info_t();
            cache_routes.add(tmp);
        }
        // The cast is unchecked and relies on the stream building the list from the route_info_t
        // template above.
        this.routes = (ArrayList<route_info_t>) _is.read(cache_routes, 1, false);
        this.pf = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sub_com, "sub_com");
        _ds.display(routes, "routes");
        _ds.display(pf, "pf");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sub_com, true);
        _ds.displaySimple(routes, true);
        // Only pf, printed last, is passed false.
        _ds.displaySimple(pf, false);
    }
}
