/*
 * Carries a response of an int error code plus a list of sub_info_t entries, and moves both
 * through JCE streams at tags 0 and 1. readFrom decodes error first, then the list, using a static
 * one-element template shared by all instances to tell the decoder the element type. writeTo
 * writes the same tags in the same order, and the two display methods print the fields for
 * logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_sub_res_t extends JceStruct implements Cloneable
{
    public int error = 0;
    public java.util.ArrayList<ixladex.sub_info_t> subs = null;

    /**
     * Created by the first readFrom and reused afterwards; its single default sub_info_t fixes the
     * type of each decoded entry.
     */
    static java.util.ArrayList<ixladex.sub_info_t> subsTemplate;

    public String className()
    {
        return "ixladex.all_sub_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_sub_res_t";
    }

    public all_sub_res_t()
    {
    }

    public all_sub_res_t(int error, java.util.ArrayList<ixladex.sub_info_t> subs)
    {
        this.error = error;
        this.subs = subs;
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public java.util.ArrayList<ixladex.sub_info_t> getSubs()
    {
        return subs;
    }

    public void setSubs(java.util.ArrayList<ixladex.sub_info_t> subs)
    {
        this.subs = subs;
    }

    /**
     * Null gives false; otherwise error and the whole subs list must both match under
     * JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        all_sub_res_t t = (all_sub_res_t) o;
        return (
                JceUtil.equals(this.error, t.error) &&
                        JceUtil.equals(this.subs, t.subs));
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
     * Shallow copy via Object.clone: subs is the same list object in both instances, so edits to
     * it show in each.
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
        // Tag numbers here must match readFrom exactly, or a peer decoding by tag reads the wrong
        // field.
        _os.write(error, 0);
        _os.write(subs, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        this.error = _is.read(error, 0, true);

        if (null == subsTemplate)
        {
            subsTemplate = new java.util.ArrayList<ixladex.sub_info_t>();

            ixladex.sub_info_t templateItem = new ixladex.sub_info_t();
            subsTemplate.add(templateItem);
        }
        // The decoded list replaces subs outright rather than being merged into it; true marks tag
        // 1 as required.
        this.subs = (java.util.ArrayList<ixladex.sub_info_t>) _is.read(subsTemplate, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(error, "error");
        _ds.display(subs, "subs");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        // Separator after error, none after subs, the final field.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(error, true);
        _ds.displaySimple(subs, false);
    }

}
