/*
 * Asks for traffic times on a route starting at a given segment, and converts the request to and
 * from the JCE tagged binary form. routeId uses required tag 0 and segmentIndex uses optional tag
 * 1. Both fields are always written. The two-argument constructor fills both fields at once, while
 * the setters change them one at a time.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for the traffic time of the route's segments from a segment on.
 */
public final class TrafficTimeReq extends JceStruct implements Cloneable {

    public long routeId = 0L;
    public int segmentIndex = 0;

    public TrafficTimeReq() {
    }

    public TrafficTimeReq(long routeId, int segmentIndex) {
        this.routeId = routeId;
        this.segmentIndex = segmentIndex;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TrafficTimeReq t = (TrafficTimeReq) o;
        // Two requests are equal only when both the route id and the segment index match.
        return JceUtil.equals(routeId, t.routeId) &&
                JceUtil.equals(segmentIndex, t.segmentIndex);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(routeId, 0);
        // Both fields are primitives, so writeTo never skips anything.
        _os.write(segmentIndex, 1);
    }

    public void readFrom(JceInputStream _is) {
        // routeId must be present or the read throws. segmentIndex falls back to its current
        // value. For example, an object built with (7L, 3) and read from bytes holding only tag 0
        // = 9 ends with routeId 9 and segmentIndex 3.
        this.routeId = _is.read(routeId, 0, true);
        this.segmentIndex = _is.read(segmentIndex, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(routeId, "routeId");
        _ds.display(segmentIndex, "segmentIndex");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(routeId, true);
        _ds.displaySimple(segmentIndex, false);
    }
}
