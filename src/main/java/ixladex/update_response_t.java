/*
 * Holds a ten-field response, nine strings and one int mode, and converts it to and from the Jce
 * tagged format under tags 0 to 9 in declaration order. The first seven strings are always written
 * and are read as required. device_version and title at tags 7 and 8 are skipped on write when
 * null and are read as optional. mode at tag 9 is always written but is read as optional. display
 * and displaySimple print every field in tag order, and size and time are carried as strings.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class update_response_t extends JceStruct implements Cloneable
{
    public String app_name = "";
    public String url = "";
    public String ver = "";
    public String size = "";
    public String time = "";
    public String feature = "";
    public String app_ver = "";
    public String device_version = "";
    public String title = "";
    /**
     * Defaults to 0, which is also the value readFrom keeps on a fresh object when tag 9 is
     * absent.
     */
    public int mode = 0;

    public update_response_t()
    {
    }

    /**
     * Stores every argument as given. A null device_version or title later drops that tag from the
     * output.
     */
    public update_response_t(String app_name, String url, String ver, String size, String time,
                             String feature, String app_ver, String device_version, String title, int mode)
    {
        this.app_name = app_name;
        this.url = url;
        this.ver = ver;
        this.size = size;
        this.time = time;
        this.feature = feature;
        this.app_ver = app_ver;
        this.device_version = device_version;
        this.title = title;
        this.mode = mode;
    }

    public String className()
    {
        return "ixladex.update_response_t";
    }

    public String fullClassName()
    {
        return "ixladex.update_response_t";
    }

    public String getApp_name()
    {
        return app_name;
    }

    public void setApp_name(String app_name)
    {
        this.app_name = app_name;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getVer()
    {
        return ver;
    }

    public void setVer(String ver)
    {
        this.ver = ver;
    }

    public String getSize()
    {
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getFeature()
    {
        return feature;
    }

    public void setFeature(String feature)
    {
        this.feature = feature;
    }

    public String getApp_ver()
    {
        return app_ver;
    }

    public void setApp_ver(String app_ver)
    {
        this.app_ver = app_ver;
    }

    public String getDevice_version()
    {
        return device_version;
    }

    public void setDevice_version(String device_version)
    {
        this.device_version = device_version;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        update_response_t t = (update_response_t) o;
        // Compares all ten fields in tag order and stops at the first difference.
        return (JceUtil.equals(this.app_name, t.app_name))
                && (JceUtil.equals(this.url, t.url))
                && (JceUtil.equals(this.ver, t.ver))
                && (JceUtil.equals(this.size, t.size))
                && (JceUtil.equals(this.time, t.time))
                && (JceUtil.equals(this.feature, t.feature))
                && (JceUtil.equals(this.app_ver, t.app_ver))
                && (JceUtil.equals(this.device_version, t.device_version))
                && (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.mode, t.mode));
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
        // Tags 0 to 6 are written unconditionally to match the required reads in readFrom.
        _os.write(app_name, 0);
        _os.write(url, 1);
        _os.write(ver, 2);
        _os.write(size, 3);
        _os.write(time, 4);
        _os.write(feature, 5);
        _os.write(app_ver, 6);
        // A null device_version or title means tag 7 or 8 is left out of the stream.
        if (null != device_version)
        {
            _os.write(device_version, 7);
        }
        if (null != title)
        {
            _os.write(title, 8);
        }
        // mode is a primitive, so it is always written even though readFrom treats tag 9 as
        // optional.
        _os.write(mode, 9);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Read order and tag numbers mirror writeTo, and changing either side alone breaks
        // decoding on the other.
        this.app_name = _is.readString(0, true);
        this.url = _is.readString(1, true);
        this.ver = _is.readString(2, true);
        this.size = _is.readString(3, true);
        this.time = _is.readString(4, true);
        this.feature = _is.readString(5, true);
        this.app_ver = _is.readString(6, true);
        // Tags 7 and 8 may be missing, because writeTo omits them when they are null.
        this.device_version = _is.readString(7, false);
        this.title = _is.readString(8, false);
        // This is an optional read that passes the current mode as the fallback. A stream without
        // tag 9 leaves mode at its existing value, which is 0 for a fresh instance.
        this.mode = (int) _is.read(mode, 9, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(app_name, "app_name");
        _ds.display(url, "url");
        _ds.display(ver, "ver");
        _ds.display(size, "size");
        _ds.display(time, "time");
        _ds.display(feature, "feature");
        _ds.display(app_ver, "app_ver");
        _ds.display(device_version, "device_version");
        _ds.display(title, "title");
        _ds.display(mode, "mode");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field except mode requests a separator after its value.
        _ds.displaySimple(app_name, true);
        _ds.displaySimple(url, true);
        _ds.displaySimple(ver, true);
        _ds.displaySimple(size, true);
        _ds.displaySimple(time, true);
        _ds.displaySimple(feature, true);
        _ds.displaySimple(app_ver, true);
        _ds.displaySimple(device_version, true);
        _ds.displaySimple(title, true);
        _ds.displaySimple(mode, false);
    }
}
