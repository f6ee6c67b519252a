/*
 * Holds a five-field track-upload request and converts it to and from JCE tagged form. writeTo
 * emits user_id, pf, app_ver and data under tags 0 to 3, and emits nav_info_id under tag 4 only
 * when it is non-null. readFrom reads tags 0 to 3 as required and tag 4 as optional, so the tag
 * numbers in both methods must stay matched. Defaults come from the instance initializer, which
 * runs before each constructor.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class upload_track_req_t extends JceStruct implements Cloneable
{

    public String className()
    {
        return "ixladex.upload_track_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.upload_track_req_t";
    }

    /**
     * Sets the same defaults the instance initializer has already applied; the constructor body
     * runs last, so its values are the ones kept.
     */
    public upload_track_req_t()
    {
        user_id = 0L;
        pf = "";
        app_ver = "";
        data = "";
        nav_info_id = "";
    }

    /**
     * Stores the arguments as given with no checks, so null is accepted; writeTo tests only
     * nav_info_id for null.
     */
    public upload_track_req_t(long user_id, String pf, String app_ver, String data, String nav_info_id)
    {
        this.user_id = user_id;
        this.pf = pf;
        this.app_ver = app_ver;
        this.data = data;
        this.nav_info_id = nav_info_id;
    }

    public long getUser_id()
    {
        return user_id;
    }

    public void setUser_id(long user_id)
    {
        this.user_id = user_id;
    }

    public String getPf()
    {
        return pf;
    }

    public void setPf(String pf)
    {
        this.pf = pf;
    }

    public String getApp_ver()
    {
        return app_ver;
    }

    public void setApp_ver(String app_ver)
    {
        this.app_ver = app_ver;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public String getNav_info_id()
    {
        return nav_info_id;
    }

    public void setNav_info_id(String nav_info_id)
    {
        this.nav_info_id = nav_info_id;
    }

    /**
     * Compares the five fields in tag order through JceUtil.equals and stops at the first
     * mismatch; a null argument returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        upload_track_req_t other = (upload_track_req_t)o;
        return (true && JceUtil.equals(user_id, other.user_id) && JceUtil.equals(pf, other.pf)
                && JceUtil.equals(app_ver, other.app_ver) && JceUtil.equals(data, other.data)
                && JceUtil.equals(nav_info_id, other.nav_info_id));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone gives a shallow copy; every field is a long or an immutable String, so the copy
     * shares no mutable state with the original.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch (CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(user_id, 0);
        jceoutputstream.write(pf, 1);
        jceoutputstream.write(app_ver, 2);
        jceoutputstream.write(data, 3);
        // nav_info_id is the only field checked for null; when it is null, tag 4 is left out,
        // which readFrom accepts because it reads that tag as optional.
        if (nav_info_id != null)
        {
            jceoutputstream.write(nav_info_id, 4);
        }
    }

    /**
     * Tags 0 to 3 are marked required and tag 4 optional, matching the order in which writeTo
     * emits them and its null handling for nav_info_id.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        user_id = jceinputstream.read(user_id, 0, true);
        pf = jceinputstream.readString(1, true);
        app_ver = jceinputstream.readString(2, true);
        data = jceinputstream.readString(3, true);
        nav_info_id = jceinputstream.readString(4, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(user_id, "user_id");
        jcedisplayer.display(pf, "pf");
        jcedisplayer.display(app_ver, "app_ver");
        jcedisplayer.display(data, "data");
        jcedisplayer.display(nav_info_id, "nav_info_id");
    }

    /**
     * The flag is false only on the last field, nav_info_id, so no separator follows the final
     * value.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(user_id, true);
        jcedisplayer.displaySimple(pf, true);
        jcedisplayer.displaySimple(app_ver, true);
        jcedisplayer.displaySimple(data, true);
        jcedisplayer.displaySimple(nav_info_id, false);
    }

    public long user_id;
    public String pf;
    public String app_ver;
    public String data;
    public String nav_info_id;

    {
        // Instance initializer that runs before each constructor body; every field starts
        // non-null, so by default writeTo emits all five tags.
        user_id = 0L;
        pf = "";
        app_ver = "";
        data = "";
        nav_info_id = "";
    }
}
