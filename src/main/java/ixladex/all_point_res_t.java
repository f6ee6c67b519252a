/*
 * Returns an int error together with a list of sub_point_info_t entries as a JCE struct at tags 0
 * and 1. writeTo writes both fields without null checks, and readFrom reads both as required,
 * decoding the list against a static template list. That template is built on the first readFrom
 * with one default sub_point_info_t, which tells the stream the element type. It is then shared by
 * every instance. equals compares both fields, and display and displaySimple print them.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_point_res_t extends JceStruct implements Cloneable 
{

    public int error = 0;

    public java.util.ArrayList<sub_point_info_t> sub_points = null;

    public String className()
    {
        return "ixladex.all_point_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_point_res_t";
    }


    public all_point_res_t ()
    {
    }


    public all_point_res_t (int error, java.util.ArrayList<sub_point_info_t> sub_points)
    {
        this.error = error;
        this.sub_points = sub_points;
    }


    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public java.util.ArrayList<sub_point_info_t> getSub_points()
    {
        return sub_points;
    }

    public void setSub_points(java.util.ArrayList<sub_point_info_t> sub_points)
    {
        this.sub_points = sub_points;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        all_point_res_t t = (all_point_res_t) o;
        return (JceUtil.equals(this.error, t.error))
            && (JceUtil.equals(this.sub_points, t.sub_points));
    }

    public int hashCode()
    {
       try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; //impossible
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) 
    {
        _os.write(this.error, 0);
        _os.write(this.sub_points, 1);
    }

    /**
     * Declared between the write and read methods but used only by readFrom. It belongs to the
     * class, not to each instance.
     */
    static java.util.ArrayList<sub_point_info_t> m_sub_points;

    public void readFrom(JceInputStream _is)
    {
        // Int read with the current value as default, using tag 0 just as writeTo does.
        this.error =(int) _is.read(this.error, 0, true);
        if (m_sub_points == null)
        {
            // one sample element tells the reader the element type
            m_sub_points = new java.util.ArrayList();
            sub_point_info_t defaultSubPoint = new sub_point_info_t();
            m_sub_points.add(defaultSubPoint);
        }
        // The decoded list replaces sub_points. The cast relies on the template's sub_point_info_t
        // element.
        this.sub_points =(java.util.ArrayList<sub_point_info_t>) _is.read( m_sub_points, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.error, "error");
        _ds.display(this.sub_points, "sub_points");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separator after error only; sub_points is the last field.
        _ds.displaySimple(this.error, true);
        _ds.displaySimple(this.sub_points, false);
    }
}
