/*
 * Holds one traffic segment as three ints, a start coordinate, an end coordinate and a status, and
 * moves it through the JCE tagged binary format. writeTo emits the fields under tags 0, 1 and 2,
 * and readFrom reads them back under the same tags, so the two methods must change together.
 * display and displaySimple render the same three fields as text, and equals compares them one by
 * one through JceUtil.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_traffic_info_t extends JceStruct implements Cloneable
{

    public int coorStart;

    public int coorEnd;

    public int status;

    public String className()
    {
        return "ixladex.sub_traffic_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_traffic_info_t";
    }

    public sub_traffic_info_t()
    {
        coorStart = 0;
        coorEnd = 0;
        status = 0;
    }

    /**
     * Stores the three values as given, with no range check on the coordinates or the status.
     */
    public sub_traffic_info_t(int coorStart, int coorEnd, int status)
    {
        this.coorStart = 0;
        this.coorEnd = 0;
        this.status = 0;
        this.coorStart = coorStart;
        this.coorEnd = coorEnd;
        this.status = status;
    }

    public int getCoorStart()
    {
        return coorStart;
    }

    public void setCoorStart(int coorStart)
    {
        this.coorStart = coorStart;
    }

    public int getCoorEnd()
    {
        return coorEnd;
    }

    public void setCoorEnd(int coorEnd)
    {
        this.coorEnd = coorEnd;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * Two instances are equal only when all three ints match; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        sub_traffic_info_t other = (sub_traffic_info_t)obj;
        return JceUtil.equals(coorStart, other.coorStart) && JceUtil.equals(coorEnd, other.coorEnd) && JceUtil.equals(status, other.status);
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
     * run; if it did, the assert would only stop execution with assertions enabled, and null would
     * be returned otherwise.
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
        // Tag numbers are each field's identity on the wire. readFrom uses the same 0, 1 and 2, so
        // renumbering one side without the other breaks decoding.
        jceoutputstream.write(coorStart, 0);
        jceoutputstream.write(coorEnd, 1);
        jceoutputstream.write(status, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The first argument is the fallback value. Both coordinates are read as required, so a
        // stream without tag 0 or tag 1 makes the read fail instead of keeping the fallback.
        coorStart = jceinputstream.read(coorStart, 0, true);
        coorEnd = jceinputstream.read(coorEnd, 1, true);
        // status is optional. If tag 2 is absent the current value is kept; for example, a freshly
        // built instance keeps status 0 while both coordinates are filled from the stream.
        status = jceinputstream.read(status, 2, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        // level sets the indentation depth, so a struct nested in another prints one level deeper.
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(coorStart, "coorStart");
        jcedisplayer.display(coorEnd, "coorEnd");
        jcedisplayer.display(status, "status");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // The flag is true for every field except the last, so separators go between fields and
        // none follows status.
        jcedisplayer.displaySimple(coorStart, true);
        jcedisplayer.displaySimple(coorEnd, true);
        jcedisplayer.displaySimple(status, false);
    }

}
