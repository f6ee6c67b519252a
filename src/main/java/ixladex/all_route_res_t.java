/*
 * Carries a response made of an int error code and a list of sub_route_info_t entries, and encodes
 * and decodes it through JCE tagged streams. writeTo puts error at tag 0 and the list at tag 1,
 * and readFrom reads the same tags in the same order. The list is decoded against a shared static
 * one-element template. display and displaySimple render the same two fields into a caller's
 * StringBuilder, with and without field names.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_route_res_t extends JceStruct implements Cloneable
{
    public int error = 0;
    public java.util.ArrayList<ixladex.sub_route_info_t> sub_route_res = null;

    /**
     * Built lazily by the first readFrom and then reused by every instance; its single default
     * element tells the decoder what type each list entry is.
     */
    static java.util.ArrayList<ixladex.sub_route_info_t> subRouteResTemplate;

    public String className()
    {
        return "ixladex.all_route_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_route_res_t";
    }

    public all_route_res_t()
    {
    }

    public all_route_res_t(int error, java.util.ArrayList<ixladex.sub_route_info_t> sub_route_res)
    {
        this.error = error;
        this.sub_route_res = sub_route_res;
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public java.util.ArrayList<ixladex.sub_route_info_t> getSub_route_res()
    {
        return sub_route_res;
    }

    public void setSub_route_res(java.util.ArrayList<ixladex.sub_route_info_t> sub_route_res)
    {
        this.sub_route_res = sub_route_res;
    }

    /**
     * Null gives false; otherwise both fields must match under JceUtil.equals, with the list
     * compared as a whole.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        all_route_res_t t = (all_route_res_t) o;
        return (
                JceUtil.equals(this.error, t.error) &&
                        JceUtil.equals(this.sub_route_res, t.sub_route_res));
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
     * Shallow copy via Object.clone: the copy shares the same sub_route_res list, so changing its
     * entries shows through both objects. The assert marks a branch that implementing Cloneable
     * makes unreachable.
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

    /**
     * Tags 0 and 1 must stay identical to those in readFrom; changing one side alone makes data
     * written by the other decode into the wrong fields.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(error, 0);
        _os.write(sub_route_res, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // The current value is passed only to select the int overload; true marks tag 0 as
        // required.
        this.error = _is.read(error, 0, true);

        if (null == subRouteResTemplate)
        {
            subRouteResTemplate = new java.util.ArrayList<ixladex.sub_route_info_t>();

            ixladex.sub_route_info_t templateItem = new ixladex.sub_route_info_t();
            subRouteResTemplate.add(templateItem);
        }
        this.sub_route_res = (java.util.ArrayList<ixladex.sub_route_info_t>) _is.read(subRouteResTemplate, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(error, "error");
        _ds.display(sub_route_res, "sub_route_res");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true asks for a separator after error; the last field passes false.
        _ds.displaySimple(error, true);
        _ds.displaySimple(sub_route_res, false);
    }

}
