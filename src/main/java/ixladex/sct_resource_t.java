/*
 * Holds one resource record as a four-field JCE struct: a long id, a url string, and int size and
 * duration. The fields are written and read under tags 0 to 3 in matching order. Program records
 * nest this struct at their tag 5, so changing these tags also changes how those records decode.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sct_resource_t extends JceStruct implements Cloneable
{

    /**
     * url defaults to empty and the numbers to zero, so a default instance has no null fields.
     */
    public sct_resource_t()
    {
        resouceId = 0L;
        url = "";
        size = 0;
        duration = 0;
    }

    /**
     * Fields are zeroed and then assigned, so the result holds exactly the four arguments,
     * including a null url.
     */
    public sct_resource_t(long resouceId, String url, int size, int duration)
    {
        this.resouceId = 0L;
        this.url = "";
        this.size = 0;
        this.duration = 0;
        this.resouceId = resouceId;
        this.url = url;
        this.size = size;
        this.duration = duration;
    }

    public String className()
    {
        return "ixladex.sct_resource_t";
    }

    public String fullClassName()
    {
        return "ixladex.sct_resource_t";
    }

    public long getResouceId()
    {
        return resouceId;
    }

    public void setResouceId(long resouceId)
    {
        this.resouceId = resouceId;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    /**
     * A null argument is unequal. Otherwise resouceId, url, size and duration must all match, and
     * program record equality relies on this for its nested resource.
     */
    public boolean equals(Object o)
    {
        boolean ret;
        if(o == null)
        {
            ret = false;
        } else
        {
            sct_resource_t other = (sct_resource_t)o;
            ret = JceUtil.equals(resouceId, other.resouceId) && JceUtil.equals(url, other.url) && JceUtil.equals(size, other.size) && JceUtil.equals(duration, other.duration);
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
     * Tags 0 to 3 carry resouceId, url, size and duration. readFrom must use the same numbers.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(resouceId, 0);
        _os.write(url, 1);
        _os.write(size, 2);
        _os.write(duration, 3);
    }

    /**
     * Every tag is read with the required flag. The current field values passed in only choose the
     * typed read overload.
     */
    public void readFrom(JceInputStream _is)
    {
        resouceId = _is.read(resouceId, 0, true);
        url = _is.readString(1, true);
        size = _is.read(size, 2, true);
        duration = _is.read(duration, 3, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(resouceId, "resouceId");
        _ds.display(url, "url");
        _ds.display(size, "size");
        _ds.display(duration, "duration");
    }

    /**
     * Only duration, the last field, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(resouceId, true);
        _ds.displaySimple(url, true);
        _ds.displaySimple(size, true);
        _ds.displaySimple(duration, false);
    }

    public long resouceId;
    public String url;
    public int size;
    public int duration;
}
