/*
 * Request message carrying a single 64-bit sub_route_id. writeTo encodes it under tag 0, and
 * readFrom decodes it from that tag as a required field. display and displaySimple print the id
 * for logging, and the getter and setter wrap the public field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class route_traffic_req_t extends JceStruct implements Cloneable
{

    public String className()
    {
        return "ixladex.route_traffic_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.route_traffic_req_t";
    }

    public route_traffic_req_t()
    {
        sub_route_id = 0L;
    }

    /**
     * sub_route_id is zeroed first, as in the no-arg constructor, and then set from the argument.
     */
    public route_traffic_req_t(long sub_route_id)
    {
        this.sub_route_id = 0L;
        this.sub_route_id = sub_route_id;
    }

    public long getSub_route_id()
    {
        return sub_route_id;
    }

    public void setSub_route_id(long sub_route_id)
    {
        this.sub_route_id = sub_route_id;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            route_traffic_req_t t = (route_traffic_req_t)obj;
            // Two requests are equal when their sub_route_id values match under JceUtil.equals.
            return JceUtil.equals(sub_route_id, t.sub_route_id);
        }
    }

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
        // Must use the same tag 0 that readFrom expects.
        jceoutputstream.write(sub_route_id, 0);
    }

    public long sub_route_id;

    public void readFrom(JceInputStream jceinputstream)
    {
        // The true flag requires tag 0 in the input, and the current field value is passed as the
        // default.
        sub_route_id = jceinputstream.read(sub_route_id, 0, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(sub_route_id, "sub_route_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // false is passed because sub_route_id is the only field.
        jcedisplayer.displaySimple(sub_route_id, false);
    }

}
