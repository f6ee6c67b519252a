/*
 * Bundles up to three sub-requests for one route call and encodes them as JCE fields on tags 0, 1
 * and 2. Only the event part is required when decoding; the traffic-time and dynamic parts may be
 * absent, and any part left null is skipped when writing.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One request for everything along the route: events on it, the segments' traffic time and, optionally, a dynamic route.
 */
public final class AllOnRouteReq extends JceStruct implements Cloneable {

    public OnRouteReq on_route_req = null;
    public TrafficTimeReq time_req = null;
    public DynamicReq dyn_req = null;

    /**
     * Decoding templates, created once per class on the first readFrom and shared by every
     * instance; they are handed to the reader to say which struct type each tag holds.
     */
    static OnRouteReq cache_on_route_req;
    static TrafficTimeReq cache_time_req;
    static DynamicReq cache_dyn_req;

    public AllOnRouteReq() {
    }

    public void setOn_route_req(OnRouteReq on_route_req) {
        this.on_route_req = on_route_req;
    }

    public void setTime_req(TrafficTimeReq time_req) {
        this.time_req = time_req;
    }

    public void setDyn_req(DynamicReq dyn_req) {
        this.dyn_req = dyn_req;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AllOnRouteReq t = (AllOnRouteReq) o;
        return JceUtil.equals(on_route_req, t.on_route_req) &&
                JceUtil.equals(time_req, t.time_req) &&
                JceUtil.equals(dyn_req, t.dyn_req);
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

    /**
     * Each part is written only if non-null, so an unset part simply has no tag in the output.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != on_route_req) {
            _os.write(on_route_req, 0);
        }
        if (null != time_req) {
            _os.write(time_req, 1);
        }
        if (null != dyn_req) {
            _os.write(dyn_req, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_on_route_req) {
            cache_on_route_req = new OnRouteReq();
        }
        // Tag 0 is required: decoding fails when it is absent, so a request written with
        // on_route_req null does not round-trip through readFrom.
        this.on_route_req = (OnRouteReq) _is.read(cache_on_route_req, 0, true);
        if (null == cache_time_req) {
            cache_time_req = new TrafficTimeReq();
        }
        // Tags 1 and 2 are optional, so a request carrying only the event part still decodes.
        this.time_req = (TrafficTimeReq) _is.read(cache_time_req, 1, false);
        if (null == cache_dyn_req) {
            cache_dyn_req = new DynamicReq();
        }
        this.dyn_req = (DynamicReq) _is.read(cache_dyn_req, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(on_route_req, "on_route_req");
        _ds.display(time_req, "time_req");
        _ds.display(dyn_req, "dyn_req");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(on_route_req, true);
        _ds.displaySimple(time_req, true);
        _ds.displaySimple(dyn_req, false);
    }
}
