/*
 * Holds a result made of a nested lbp_status_t struct plus three strings, and converts it to and
 * from the Jce tagged format under tags 0 to 3. status, name and url are required on both sides.
 * icon at tag 3 is written only when it is non-null and is read as optional. Decoding the nested
 * struct depends on the static cache_status template, which is created on the first readFrom call.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class upkeep_res_t extends JceStruct implements Cloneable
{
    /**
     * Null until it is assigned by the constructor, setStatus or readFrom.
     */
    public lbp_status_t status = null;
    public String name = "";
    public String url = "";
    public String icon = "";

    public upkeep_res_t()
    {
    }

    /**
     * status is kept by reference, so the caller's struct and this object share it.
     */
    public upkeep_res_t(lbp_status_t status, String name, String url, String icon)
    {
        this.status = status;
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public String className()
    {
        return "ixladex.upkeep_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.upkeep_res_t";
    }

    public lbp_status_t getStatus()
    {
        return status;
    }

    public void setStatus(lbp_status_t status)
    {
        this.status = status;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        upkeep_res_t t = (upkeep_res_t) o;
        return (JceUtil.equals(this.status, t.status))
                && (JceUtil.equals(this.name, t.name))
                && (JceUtil.equals(this.url, t.url))
                && (JceUtil.equals(this.icon, t.icon));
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
        // status is written as a nested struct under tag 0.
        _os.write(status, 0);
        _os.write(name, 1);
        _os.write(url, 2);
        // A null icon leaves tag 3 out, and readFrom reads that tag as optional to match.
        if (null != icon)
        {
            _os.write(icon, 3);
        }
    }

    /**
     * A shared instance that tells the reader which struct type to decode at tag 0. It is built
     * once and reused by every readFrom call.
     */
    static lbp_status_t cache_status;

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_status)
        {
            cache_status = new lbp_status_t();
        }
        // Tag 0 is required, and the field is set to whatever read returns for this template.
        this.status = (lbp_status_t) _is.read(cache_status, 0, true);
        this.name = _is.readString(1, true);
        this.url = _is.readString(2, true);
        this.icon = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(status, "status");
        _ds.display(name, "name");
        _ds.display(url, "url");
        _ds.display(icon, "icon");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only icon, the last field, passes false for the separator.
        _ds.displaySimple(status, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(url, true);
        _ds.displaySimple(icon, false);
    }
}
