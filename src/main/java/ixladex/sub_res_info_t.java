/*
 * Carries an int error, a long sub_id and a list of single_route_info_t, serialized as required
 * JCE tags 0, 1 and 2 in that order. readFrom decodes the list against a static prototype list
 * holding one default element, which is created on first use and then shared by every instance.
 * The display methods print the same three fields as text.
 */
package ixladex;

public final class sub_res_info_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public String className()
    {
        return "ixladex.sub_res_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_res_info_t";
    }

    public int error = 0;
    public long sub_id = 0;
    public java.util.ArrayList<single_route_info_t> routes = null;

    public sub_res_info_t()
    {
    }

    public sub_res_info_t(int error, long sub_id, java.util.ArrayList<single_route_info_t> routes)
    {
        this.error = error;
        this.sub_id = sub_id;
        this.routes = routes;
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public long getSub_id()
    {
        return sub_id;
    }

    public void setSub_id(long sub_id)
    {
        this.sub_id = sub_id;
    }

    public java.util.ArrayList<single_route_info_t> getRoutes()
    {
        return routes;
    }

    public void setRoutes(java.util.ArrayList<single_route_info_t> routes)
    {
        this.routes = routes;
    }

    /**
     * A null argument returns false, while an object of another class throws at the cast; routes
     * are compared through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        sub_res_info_t t = (sub_res_info_t) o;
        return (com.qq.taf.jce.JceUtil.equals(error, t.error))
                &&
                (com.qq.taf.jce.JceUtil.equals(sub_id, t.sub_id))
                &&
                (com.qq.taf.jce.JceUtil.equals(routes, t.routes));
    }

    /**
     * Prints a stack trace and returns 0, so all instances share one hash code.
     */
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
     * The copy is shallow, so the clone and the original share one routes list and its route
     * objects.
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
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 2 must match readFrom; routes is written without a null guard, though readFrom
     * requires tag 2.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        _os.write(error, 0);
        _os.write(sub_id, 1);
        _os.write(routes, 2);
    }

    /**
     * Its one default single_route_info_t tells the reader the element type of tag 2; it is built
     * once and reused by all instances.
     */
    static java.util.ArrayList<single_route_info_t> cache_routes;

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        error = ((int) (_is.read(error, 0, true)));
        sub_id = ((long) (_is.read(sub_id, 1, true)));
        if (cache_routes == null)
        {
            cache_routes = new java.util.ArrayList<single_route_info_t>();
            single_route_info_t element = new single_route_info_t();
            cache_routes.add(element);
        }
        // The raw ArrayList cast is needed because read returns the list without its generic type.
        routes = ((java.util.ArrayList) _is.read(cache_routes, 2, true));
    }

    public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(error, "error");
        _ds.display(sub_id, "sub_id");
        _ds.display(routes, "routes");
    }

    /**
     * true after error and sub_id puts a separator after each, and false leaves none after routes.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(error, true);
        _ds.displaySimple(sub_id, true);
        _ds.displaySimple(routes, false);
    }
}
