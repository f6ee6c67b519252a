/*
 * Response message holding two int times, traffic_time and better_time. writeTo encodes them under
 * tags 0 and 1, and readFrom decodes them from the same tags, with both required. equals compares
 * both fields, and display and displaySimple print them in tag order for logs.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class route_time_res_t extends JceStruct implements Cloneable
{

    public String className()
    {
        return "ixladex.route_time_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.route_time_res_t";
    }

    public route_time_res_t()
    {
        traffic_time = 0;
        better_time = 0;
    }

    /**
     * Both fields start at 0, as in the no-arg constructor, and then take the argument values.
     */
    public route_time_res_t(int traffic_time, int better_time)
    {
        this.traffic_time = 0;
        this.better_time = 0;
        this.traffic_time = traffic_time;
        this.better_time = better_time;
    }

    public int getTraffic_time()
    {
        return traffic_time;
    }

    public void setTraffic_time(int traffic_time)
    {
        this.traffic_time = traffic_time;
    }

    public int getBetter_time()
    {
        return better_time;
    }

    public void setBetter_time(int better_time)
    {
        this.better_time = better_time;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            route_time_res_t t = (route_time_res_t)obj;
            // Both fields must match; traffic_time is checked first, and a mismatch there skips
            // the better_time check.
            return JceUtil.equals(traffic_time, t.traffic_time) && JceUtil.equals(better_time, t.better_time);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to super.clone. Should that throw, the catch only asserts, so with assertions
     * disabled the method returns null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Field order and tags here must mirror readFrom, with traffic_time at tag 0 and
        // better_time at tag 1.
        jceoutputstream.write(traffic_time, 0);
        jceoutputstream.write(better_time, 1);
    }

    public int traffic_time;
    public int better_time;

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each read passes the current field as its default, and the true flag makes both tags
        // required.
        traffic_time = jceinputstream.read(traffic_time, 0, true);
        better_time = jceinputstream.read(better_time, 1, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(traffic_time, "traffic_time");
        jcedisplayer.display(better_time, "better_time");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // The trailing flag is true for every field but the last, so better_time closes the simple
        // rendering.
        jcedisplayer.displaySimple(traffic_time, true);
        jcedisplayer.displaySimple(better_time, false);
    }

}
