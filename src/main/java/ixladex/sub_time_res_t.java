/*
 * Carries two int times, traffic_time and better_time, as a JCE struct at tags 0 and 1. Both are
 * written on every call and both are required on read, so decoding fails unless both tags are
 * present. The display methods print them in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_time_res_t extends JceStruct implements Cloneable
{
    public int traffic_time = 0;
    public int better_time = 0;

    public sub_time_res_t()
    {
    }

    public sub_time_res_t(int traffic_time, int better_time)
    {
        this.traffic_time = traffic_time;
        this.better_time = better_time;
    }

    public String className()
    {
        return "ixladex.sub_time_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_time_res_t";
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

    @Override
    public boolean equals(Object newobj)
    {
        if (newobj == null)
        {
            return false;
        }
        sub_time_res_t o = (sub_time_res_t) newobj;
        // Equal only when both times match.
        return (JceUtil.equals(traffic_time, o.traffic_time)) && (JceUtil.equals(better_time, o.better_time));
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
        // The order of tag 0 then tag 1 must match readFrom; both fields are primitives, so there
        // is no null case to skip.
        _os.write(traffic_time, 0);
        _os.write(better_time, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.traffic_time = _is.read(traffic_time, 0, true);
        // Passing true makes better_time as mandatory as traffic_time.
        this.better_time = _is.read(better_time, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(traffic_time, "traffic_time");
        _ds.display(better_time, "better_time");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(traffic_time, true);
        // Only the last field gets false in displaySimple.
        _ds.displaySimple(better_time, false);
    }
}
