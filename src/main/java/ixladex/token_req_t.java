/*
 * Bundles three strings, secret, appid and code, for a token request and moves them through the
 * JCE tagged format under tags 0, 1 and 2. All three are required on read, so a message lacking
 * any one of them fails to decode. The no-argument constructor starts every field as an empty
 * string, while the other constructor and the setters store values unchanged. display writes each
 * field next to its name, so the secret appears in any text produced from it.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class token_req_t extends JceStruct implements Cloneable
{

    public String secret;

    public String appid;

    public String code;

    public String className()
    {
        return "ixladex.token_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.token_req_t";
    }

    public token_req_t()
    {
        secret = "";
        appid = "";
        code = "";
    }

    /**
     * Stores the three strings as given, so any null argument stays null in the instance.
     */
    public token_req_t(String secret, String appid, String code)
    {
        this.secret = "";
        this.appid = "";
        this.code = "";
        this.secret = secret;
        this.appid = appid;
        this.code = code;
    }

    public String getSecret()
    {
        return secret;
    }

    public void setSecret(String secret)
    {
        this.secret = secret;
    }

    public String getAppid()
    {
        return appid;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        token_req_t other = (token_req_t)obj;
        // Equal only when all three strings match; a null argument gives false.
        return JceUtil.equals(secret, other.secret) && JceUtil.equals(appid, other.appid) && JceUtil.equals(code, other.code);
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
     * Returns the inherited clone. The class implements Cloneable, so the catch is not expected to
     * run; if it did, null would be returned unless assertions are enabled.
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
        // Tags 0, 1 and 2 follow field order and must match readFrom exactly, or the fields would
        // decode into the wrong members.
        jceoutputstream.write(secret, 0);
        jceoutputstream.write(appid, 1);
        jceoutputstream.write(code, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each string is read as required, so a missing tag fails the whole read instead of
        // leaving the empty default in place.
        secret = jceinputstream.readString(0, true);
        appid = jceinputstream.readString(1, true);
        code = jceinputstream.readString(2, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(secret, "secret");
        jcedisplayer.display(appid, "appid");
        jcedisplayer.display(code, "code");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // true for secret and appid and false for code, so separators appear only between the
        // fields.
        jcedisplayer.displaySimple(secret, true);
        jcedisplayer.displaySimple(appid, true);
        jcedisplayer.displaySimple(code, false);
    }

}
