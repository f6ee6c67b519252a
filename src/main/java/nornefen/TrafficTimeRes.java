/*
 * Holds one Segment per route segment, and converts the list to and from the JCE tagged binary
 * form under tag 0. readFrom uses a shared one-element prototype list to decode each element as a
 * Segment. display and displaySimple print the list for debugging.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The traffic time of each route segment.
 */
public final class TrafficTimeRes extends JceStruct implements Cloneable {

    public java.util.ArrayList<Segment> segmentList = null;

    /**
     * This is a prototype list shared by all instances and built on the first readFrom. Its one
     * Segment only tells the stream what type to decode.
     */
    static java.util.ArrayList<Segment> cache_segmentList;

    public TrafficTimeRes() {
    }

    public java.util.ArrayList<Segment> getSegmentList() {
        return segmentList;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TrafficTimeRes t = (TrafficTimeRes) o;
        return JceUtil.equals(segmentList, t.segmentList);
    }

    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow, so the clone and the original share segmentList.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is not written, and readFrom then rejects the output, because tag 0 is
        // required there.
        if (null != segmentList) {
            _os.write(segmentList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_segmentList) {
            cache_segmentList = new java.util.ArrayList<Segment>();
            cache_segmentList.add(new Segment());
        }
        // A stream without tag 0 throws here rather than leaving segmentList null.
        this.segmentList = (java.util.ArrayList<Segment>) _is.read(cache_segmentList, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(segmentList, "segmentList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(segmentList, false);
    }
}
