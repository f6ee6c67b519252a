/*
 * Holds a request of seven fields, five strings and two longs, and converts it to and from the Jce
 * tagged format under tags 0 to 6 in declaration order. Tags 0 to 4 are always written and are
 * read as required. app_version and device_version at tags 5 and 6 are optional: writeTo skips
 * them when they are null, and readFrom does not demand them. display and displaySimple render all
 * seven fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class update_req_t extends JceStruct implements Cloneable
{
    public String pf = "";
    public String ver = "";
    public long uin = 0L;
    public long uid = 0L;
    public String net = "";
    public String app_version = "";
    public String device_version = "";

    public update_req_t()
    {
    }

    /**
     * All seven values are stored as given. Passing null for app_version or device_version makes
     * writeTo leave those tags out.
     */
    public update_req_t(String pf, String ver, long uin, long uid, String net, String app_version, String device_version)
    {
        this.pf = pf;
        this.ver = ver;
        this.uin = uin;
        this.uid = uid;
        this.net = net;
        this.app_version = app_version;
        this.device_version = device_version;
    }

    public String className()
    {
        return "ixladex.update_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.update_req_t";
    }

    public String getPf()
    {
        return pf;
    }

    public void setPf(String pf)
    {
        this.pf = pf;
    }

    public String getVer()
    {
        return ver;
    }

    public void setVer(String ver)
    {
        this.ver = ver;
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public long getUid()
    {
        return uid;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }

    public String getNet()
    {
        return net;
    }

    public void setNet(String net)
    {
        this.net = net;
    }

    public String getApp_version()
    {
        return app_version;
    }

    public void setApp_version(String app_version)
    {
        this.app_version = app_version;
    }

    public String getDevice_version()
    {
        return device_version;
    }

    public void setDevice_version(String device_version)
    {
        this.device_version = device_version;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        update_req_t t = (update_req_t) o;
        // Compares all seven fields in tag order with JceUtil.equals, including the two optional
        // ones.
        return (JceUtil.equals(this.pf, t.pf))
                && (JceUtil.equals(this.ver, t.ver))
                && (JceUtil.equals(this.uin, t.uin))
                && (JceUtil.equals(this.uid, t.uid))
                && (JceUtil.equals(this.net, t.net))
                && (JceUtil.equals(this.app_version, t.app_version))
                && (JceUtil.equals(this.device_version, t.device_version));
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
        // Tags 0 to 4 go out unconditionally and must match the required reads in readFrom.
        _os.write(pf, 0);
        _os.write(ver, 1);
        _os.write(uin, 2);
        _os.write(uid, 3);
        _os.write(net, 4);
        // A null app_version omits tag 5 entirely. The reader treats that tag as optional, so the
        // message still decodes.
        if (null != app_version)
        {
            _os.write(app_version, 5);
        }
        // The same rule applies to device_version at tag 6.
        if (null != device_version)
        {
            _os.write(device_version, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Reads follow the tag order written above, and the true flag marks tags 0 to 4 as
        // required.
        this.pf = _is.readString(0, true);
        this.ver = _is.readString(1, true);
        this.uin = (long) _is.read(uin, 2, true);
        this.uid = (long) _is.read(uid, 3, true);
        this.net = _is.readString(4, true);
        // The false flag lets tags 5 and 6 be absent, which happens whenever the sender had them
        // null.
        this.app_version = _is.readString(5, false);
        this.device_version = _is.readString(6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(pf, "pf");
        _ds.display(ver, "ver");
        _ds.display(uin, "uin");
        _ds.display(uid, "uid");
        _ds.display(net, "net");
        _ds.display(app_version, "app_version");
        _ds.display(device_version, "device_version");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each field except the last passes true to get a trailing separator.
        _ds.displaySimple(pf, true);
        _ds.displaySimple(ver, true);
        _ds.displaySimple(uin, true);
        _ds.displaySimple(uid, true);
        _ds.displaySimple(net, true);
        _ds.displaySimple(app_version, true);
        _ds.displaySimple(device_version, false);
    }
}
