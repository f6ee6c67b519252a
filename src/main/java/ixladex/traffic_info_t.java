/*
 * Carries a colour value, a width and a list of Double points, and encodes them to and decodes
 * them from the Jce tagged format under tags 0, 1 and 2. readFrom mirrors writeTo tag for tag and
 * uses the static cache_pointList as its element sample. display and displaySimple print the three
 * fields in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class traffic_info_t extends JceStruct implements Cloneable
{
    public int color = 0;
    public int width = 0;
    /**
     * Null until it is set through the constructor, setPointList or readFrom.
     */
    public java.util.ArrayList<Double> pointList = null;

    public traffic_info_t()
    {
    }

    /**
     * pointList is stored by reference, not copied.
     */
    public traffic_info_t(int color, int width, java.util.ArrayList<Double> pointList)
    {
        this.color = color;
        this.width = width;
        this.pointList = pointList;
    }

    public String className()
    {
        return "ixladex.traffic_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.traffic_info_t";
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public java.util.ArrayList<Double> getPointList()
    {
        return pointList;
    }

    public void setPointList(java.util.ArrayList<Double> pointList)
    {
        this.pointList = pointList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        traffic_info_t t = (traffic_info_t) o;
        return (JceUtil.equals(this.color, t.color))
                && (JceUtil.equals(this.width, t.width))
                && (JceUtil.equals(this.pointList, t.pointList));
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
        _os.write(color, 0);
        _os.write(width, 1);
        // Tag 2 carries the whole list, and readFrom reads it back from the same tag, so the two
        // numbers must change together.
        _os.write(pointList, 2);
    }

    /**
     * Static and built lazily, so one sample list serves every readFrom call across all instances.
     */
    static java.util.ArrayList<Double> cache_pointList;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // All three tags are read as required.
        this.color = (int) _is.read(color, 0, true);
        this.width = (int) _is.read(width, 1, true);
        if (null == cache_pointList)
        {
            cache_pointList = new java.util.ArrayList<Double>();
            // A single 0.0 entry tells the reader to decode each list item as a Double.
            double _tmp_0 = (double) 0.0;
            cache_pointList.add(_tmp_0);
        }
        this.pointList = (java.util.ArrayList<Double>) _is.read(cache_pointList, 2, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(color, "color");
        _ds.display(width, "width");
        _ds.display(pointList, "pointList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(color, true);
        _ds.displaySimple(width, true);
        // pointList is the last field, so its separator flag is false.
        _ds.displaySimple(pointList, false);
    }
}
