/*
 * Pairs a channel id with an int update time as a two-field JCE struct, written and read under
 * tags 0 and 1. equals compares both fields, and display and displaySimple print them as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sct_favorite_info_t extends JceStruct implements Cloneable
{

    /**
     * Both fields default to zero, so an unset instance encodes channel 0 at time 0.
     */
    public sct_favorite_info_t()
    {
        channelId = 0L;
        latestUpdateTime = 0;
    }

    /**
     * Fields are zeroed and then overwritten, so the result holds exactly the two arguments.
     */
    public sct_favorite_info_t(long channelId, int latestUpdateTime)
    {
        this.channelId = 0L;
        this.latestUpdateTime = 0;
        this.channelId = channelId;
        this.latestUpdateTime = latestUpdateTime;
    }

    public String className()
    {
        return "ixladex.sct_favorite_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.sct_favorite_info_t";
    }

    public long getChannelId()
    {
        return channelId;
    }

    public void setChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    public int getLatestUpdateTime()
    {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(int latestUpdateTime)
    {
        this.latestUpdateTime = latestUpdateTime;
    }

    /**
     * A null argument is unequal. Otherwise both id and time must match, so the same channel with
     * a different update time counts as a different value.
     */
    public boolean equals(Object o)
    {
        boolean ret;
        if(o == null)
        {
            ret = false;
        } else
        {
            sct_favorite_info_t other = (sct_favorite_info_t)o;
            ret = JceUtil.equals(channelId, other.channelId) && JceUtil.equals(latestUpdateTime, other.latestUpdateTime);
        }
        return ret;
    }

    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    /**
     * Tag 0 carries channelId and tag 1 carries latestUpdateTime. readFrom must keep these numbers
     * to decode what this method writes.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(channelId, 0);
        _os.write(latestUpdateTime, 1);
    }

    /**
     * Both tags are read as required. The current values passed in only pick the long and int read
     * overloads.
     */
    public void readFrom(JceInputStream _is)
    {
        channelId = _is.read(channelId, 0, true);
        latestUpdateTime = _is.read(latestUpdateTime, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(channelId, "channelId");
        _ds.display(latestUpdateTime, "latestUpdateTime");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(channelId, true);
        _ds.displaySimple(latestUpdateTime, false);
    }

    public long channelId;
    public int latestUpdateTime;
}
