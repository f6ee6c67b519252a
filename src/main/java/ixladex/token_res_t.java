/*
 * Holds a token response as three strings, access_token, openid and refresh_token, and moves them
 * through the JCE tagged format under tags 0, 1 and 2. readFrom treats every field as required, so
 * a reply missing any tag fails to decode. The no-argument constructor starts each field as an
 * empty string, while the other constructor and the setters store values as given. equals compares
 * all three strings through JceUtil, and the display methods render them as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class token_res_t extends JceStruct implements Cloneable
{

    public String access_token;

    public String openid;

    public String refresh_token;

    public String className()
    {
        return "ixladex.token_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.token_res_t";
    }

    public token_res_t()
    {
        access_token = "";
        openid = "";
        refresh_token = "";
    }

    /**
     * Takes the three strings as given, so a null argument remains null in the instance.
     */
    public token_res_t(String access_token, String openid, String refresh_token)
    {
        this.access_token = "";
        this.openid = "";
        this.refresh_token = "";
        this.access_token = access_token;
        this.openid = openid;
        this.refresh_token = refresh_token;
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    public String getOpenid()
    {
        return openid;
    }

    public void setOpenid(String openid)
    {
        this.openid = openid;
    }

    public String getRefresh_token()
    {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token)
    {
        this.refresh_token = refresh_token;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        token_res_t other = (token_res_t)obj;
        // Equal only when all three token strings match; a null argument gives false.
        return JceUtil.equals(access_token, other.access_token) && JceUtil.equals(openid, other.openid) && JceUtil.equals(refresh_token, other.refresh_token);
    }

    // No key fields are defined for this struct, so hashing only reports that and returns 0.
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
     * Returns the inherited clone. Since the class is Cloneable, the catch is not expected to run;
     * if it did, the result would be null unless assertions are enabled.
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
        // Writes in tag order 0, 1, 2. readFrom reads the same tags, so renumbering must be
        // applied to both methods together.
        jceoutputstream.write(access_token, 0);
        jceoutputstream.write(openid, 1);
        jceoutputstream.write(refresh_token, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // readString takes no fallback value. With required set to true, a reply that lacks tag 0,
        // 1 or 2 makes the read fail.
        access_token = jceinputstream.readString(0, true);
        openid = jceinputstream.readString(1, true);
        refresh_token = jceinputstream.readString(2, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // Each token is printed in full next to its field name.
        jcedisplayer.display(access_token, "access_token");
        jcedisplayer.display(openid, "openid");
        jcedisplayer.display(refresh_token, "refresh_token");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // true after access_token and openid and false after refresh_token, so no separator trails
        // the last field.
        jcedisplayer.displaySimple(access_token, true);
        jcedisplayer.displaySimple(openid, true);
        jcedisplayer.displaySimple(refresh_token, false);
    }

}
