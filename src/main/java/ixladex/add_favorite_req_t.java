/*
 * Carries a list of channel ids as a single JCE field at tag 0, which writeTo emits and readFrom
 * requires. The display methods render the same list for logs. The constructor and setter store
 * the list reference as given, and it stays null until one of them or readFrom assigns it.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 收藏请求
 */
public final class add_favorite_req_t extends JceStruct implements Cloneable
{
    /**
     * 频道id
     */
    public ArrayList<Long> channelIds = null;

    public String className() {
        return "ixladex.add_favorite_req_t";
    }

    public String fullClassName() {
        return "ixladex.add_favorite_req_t";
    }

    public add_favorite_req_t() {
    }

    public add_favorite_req_t(
            ArrayList<Long> channelIds)
    {
        this.channelIds = channelIds;
    }

    public ArrayList<Long> getChannelIds()
    {
        return channelIds;
    }

    public void setChannelIds(ArrayList<Long> channelIds)
    {
        this.channelIds = channelIds;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        add_favorite_req_t other = (add_favorite_req_t) o;

        return (
                JceUtil.equals(this.channelIds, other.channelIds)
                );
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(channelIds, 0);
    }

    /**
     * Shared across all instances and built lazily on the first readFrom. It is only a template
     * for the decoder; decoded ids go into channelIds, not here.
     */
    static ArrayList<Long> defaultChannelIds;

    public void readFrom(JceInputStream _is)
    {
        // The single 0L element gives the stream a sample entry. Generic element types are erased
        // at run time, so the decoder needs a concrete Long to decode each entry as.
        if (defaultChannelIds == null) {
            defaultChannelIds = new ArrayList<Long>();
            Long defaultChannelId = 0L;
            defaultChannelIds.add(defaultChannelId);
        }
        this.channelIds = (ArrayList<Long>) _is.read(defaultChannelIds, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(channelIds, "channelIds");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(channelIds, false);
    }

}
