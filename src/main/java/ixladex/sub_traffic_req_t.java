/*
 * Carries a single long identifier, sub_id, and serializes it in the JCE tagged format as a
 * required field under tag 0. writeTo and readFrom must keep that tag in step. equals compares
 * only sub_id, and the two display methods print it as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_traffic_req_t extends JceStruct implements Cloneable
{

    public long sub_id;

    public String className()
    {
        return "ixladex.sub_traffic_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_traffic_req_t";
    }

    public sub_traffic_req_t()
    {
        sub_id = 0L;
    }

    /**
     * Stores any long as given, with no check on its value.
     */
    public sub_traffic_req_t(long sub_id)
    {
        this.sub_id = 0L;
        this.sub_id = sub_id;
    }

    public long getSub_id()
    {
        return sub_id;
    }

    public void setSub_id(long sub_id)
    {
        this.sub_id = sub_id;
    }

    public boolean equals(Object obj)
    {
        // Equal when the other object's sub_id matches; a null argument gives false.
        return obj != null && JceUtil.equals(sub_id, ((sub_traffic_req_t)obj).sub_id);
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
        // Writes under tag 0, the same tag readFrom expects, so a change here has to be mirrored
        // there.
        jceoutputstream.write(sub_id, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Because the field is required, a stream without tag 0 makes the read fail rather than
        // leave the current sub_id in place.
        sub_id = jceinputstream.read(sub_id, 0, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(sub_id, "sub_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // false because sub_id is the only and therefore the last field, so no separator follows
        // it.
        jcedisplayer.displaySimple(sub_id, false);
    }

}
