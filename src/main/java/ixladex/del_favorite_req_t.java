/*
 * Wraps a list of long channel IDs as a JCE struct with one field at tag 0, which readFrom
 * requires. writeTo and readFrom must use the same tag. readFrom builds a static one-element list
 * once and uses it as the element-type template for decoding. display and displaySimple print the
 * same field for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class del_favorite_req_t extends JceStruct implements Cloneable {

    public ArrayList<Long> channelIds = null;

    public String className() {
        return "ixladex.del_favorite_req_t";
    }

    public String fullClassName() {
        return "ixladex.del_favorite_req_t";
    }

    public del_favorite_req_t() {
    }

    public del_favorite_req_t(ArrayList<Long> Ids) {
        channelIds = Ids;
    }

    public ArrayList<Long> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(ArrayList<Long> Ids) {
        channelIds = Ids;
    }


    /* 判断两个包是否相同 */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; any other argument is cast straight to this class, so it must be a
        // del_favorite_req_t.
        del_favorite_req_t t = (del_favorite_req_t) o;
        return (JceUtil.equals(channelIds, t.channelIds));
    }

    /* 必须定义 */
    public int hashCode() {
        // Every call throws and catches an exception only to print its stack trace, then returns
        // 0, so all instances share one hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /* 克隆 */
    public Object clone() {
        Object o = null;
        try {
            // Returns null only if the superclass refuses cloning; the assert fires only when
            // assertions are enabled.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(channelIds, 0);
    }
    public void readFrom(JceInputStream _is) {
        // The template is created on the first decode and kept in the static field for later ones;
        // its single 0L element only tells the stream to decode Long entries.
        if (null == defaultChannelIds) {
            defaultChannelIds = new ArrayList<Long>();
            Long vidChannelIds = 0L;
            defaultChannelIds.add(vidChannelIds);
        }
        channelIds = (ArrayList<Long>)_is.read(defaultChannelIds, 0, true);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(channelIds, "channelIds");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.displaySimple(channelIds, false);
    }
    static ArrayList<Long> defaultChannelIds;
}
