/*
 * Bundles one banner_weather_t and a list of banner_operation_t entries and moves them through JCE
 * streams at tags 0 and 1. readFrom decodes each part against a static prototype that is created
 * on first use and then shared by all instances. For the nested struct the prototype is a default
 * banner_weather_t. For the list it is a one-element list whose element fixes the entry type.
 * display and displaySimple print both parts through JceDisplayer.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class banner_info_t extends JceStruct implements Cloneable
{
    public ixladex.banner_weather_t weather_info = null;
    public java.util.ArrayList<ixladex.banner_operation_t> operation_info = null;

    public String className()
    {
        return "ixladex.banner_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.banner_info_t";
    }

    public banner_info_t()
    {
    }

    public banner_info_t(ixladex.banner_weather_t weather_info, java.util.ArrayList<ixladex.banner_operation_t> operation_info)
    {
        this.weather_info = weather_info;
        this.operation_info = operation_info;
    }

    public ixladex.banner_weather_t getWeather_info()
    {
        return weather_info;
    }

    public void setWeather_info(ixladex.banner_weather_t weather_info)
    {
        this.weather_info = weather_info;
    }

    public java.util.ArrayList<ixladex.banner_operation_t> getOperation_info()
    {
        return operation_info;
    }

    public void setOperation_info(java.util.ArrayList<ixladex.banner_operation_t> operation_info)
    {
        this.operation_info = operation_info;
    }

    /**
     * Null gives false; otherwise the nested weather struct and the operation list are each
     * compared with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        banner_info_t t = (banner_info_t) o;
        return (
                JceUtil.equals(this.weather_info, t.weather_info) &&
                        JceUtil.equals(this.operation_info, t.operation_info));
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
     * Shallow copy: the clone points at the same weather_info object and operation_info list, so
     * edits made through either instance appear in both.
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
     * Tag 0 holds the nested struct and tag 1 the list, matching the tags readFrom expects.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(weather_info, 0);
        _os.write(operation_info, 1);
    }

    /**
     * Prototypes used only by readFrom; this class assigns them only while they are null, so after
     * the first decode every instance reuses the same two objects.
     */
    static ixladex.banner_weather_t cache_weather_info;
    static java.util.ArrayList<ixladex.banner_operation_t> cache_operation_info;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_weather_info)
        {
            cache_weather_info = new ixladex.banner_weather_t();
        }
        // The prototype only tells the decoder which struct type to build at tag 0; the decoded
        // result is assigned to weather_info.
        this.weather_info = (ixladex.banner_weather_t) _is.read(cache_weather_info, 0, true);

        if (null == cache_operation_info)
        {
            cache_operation_info = new java.util.ArrayList<ixladex.banner_operation_t>();

            ixladex.banner_operation_t templateItem = new ixladex.banner_operation_t();
            cache_operation_info.add(templateItem);
        }
        // Same pattern for tag 1: the template's single banner_operation_t fixes the element type
        // of the decoded list.
        this.operation_info = (java.util.ArrayList<ixladex.banner_operation_t>) _is.read(cache_operation_info, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(weather_info, "weather_info");
        _ds.display(operation_info, "operation_info");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separator after weather_info, none after the final list.
        _ds.displaySimple(weather_info, true);
        _ds.displaySimple(operation_info, false);
    }

}
