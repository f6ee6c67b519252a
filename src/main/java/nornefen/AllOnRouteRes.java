/*
 * Carries the answer to a combined route call: for each of three parts, an integer success flag
 * and the part's data, encoded as the JCE tag pairs 0/1, 2/3 and 4/5. Each flag is written even
 * when its data is null, so a reader can tell a part that failed or was skipped from one that
 * succeeded. Decoding requires only the first flag; every other tag may be missing.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Reply of allOnRoute: each part with its own success flag (1 = success).
 */
public final class AllOnRouteRes extends JceStruct implements Cloneable {

    /**
     * Each flag sits on the even tag just before its data's odd tag; the default 0 is what a
     * reader keeps when an optional flag tag is absent.
     */
    public int on_route_res_succ = 0;
    public OnRouteRes on_route_res = null;
    public int time_res_succ = 0;
    public TrafficTimeRes time_res = null;
    public int dyn_res_succ = 0;
    public DynamicRes dyn_res = null;

    /**
     * Decoding templates created lazily on the first readFrom and shared across all instances of
     * this class.
     */
    static OnRouteRes cache_on_route_res;
    static TrafficTimeRes cache_time_res;
    static DynamicRes cache_dyn_res;

    public AllOnRouteRes() {
    }

    public int getOn_route_res_succ() {
        return on_route_res_succ;
    }

    public OnRouteRes getOn_route_res() {
        return on_route_res;
    }

    public int getTime_res_succ() {
        return time_res_succ;
    }

    public TrafficTimeRes getTime_res() {
        return time_res;
    }

    public int getDyn_res_succ() {
        return dyn_res_succ;
    }

    public DynamicRes getDyn_res() {
        return dyn_res;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AllOnRouteRes t = (AllOnRouteRes) o;
        return JceUtil.equals(on_route_res_succ, t.on_route_res_succ) &&
                JceUtil.equals(on_route_res, t.on_route_res) &&
                JceUtil.equals(time_res_succ, t.time_res_succ) &&
                JceUtil.equals(time_res, t.time_res) &&
                JceUtil.equals(dyn_res_succ, t.dyn_res_succ) &&
                JceUtil.equals(dyn_res, t.dyn_res);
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
     * Flags are always written, data objects only when non-null. Example: a reply where only the
     * event part succeeded can carry on_route_res_succ 1 with its data, then time_res_succ 0 and
     * dyn_res_succ 0 with no data, giving tags 0, 1, 2 and 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(on_route_res_succ, 0);
        if (null != on_route_res) {
            _os.write(on_route_res, 1);
        }
        _os.write(time_res_succ, 2);
        if (null != time_res) {
            _os.write(time_res, 3);
        }
        _os.write(dyn_res_succ, 4);
        if (null != dyn_res) {
            _os.write(dyn_res, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required; the later reads pass false, so a reply holding just the first
        // flag still decodes, and the later flags keep whatever they held before the read (0 on a
        // new object).
        this.on_route_res_succ = _is.read(on_route_res_succ, 0, true);
        if (null == cache_on_route_res) {
            cache_on_route_res = new OnRouteRes();
        }
        this.on_route_res = (OnRouteRes) _is.read(cache_on_route_res, 1, false);
        this.time_res_succ = _is.read(time_res_succ, 2, false);
        if (null == cache_time_res) {
            cache_time_res = new TrafficTimeRes();
        }
        this.time_res = (TrafficTimeRes) _is.read(cache_time_res, 3, false);
        this.dyn_res_succ = _is.read(dyn_res_succ, 4, false);
        if (null == cache_dyn_res) {
            cache_dyn_res = new DynamicRes();
        }
        this.dyn_res = (DynamicRes) _is.read(cache_dyn_res, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(on_route_res_succ, "on_route_res_succ");
        _ds.display(on_route_res, "on_route_res");
        _ds.display(time_res_succ, "time_res_succ");
        _ds.display(time_res, "time_res");
        _ds.display(dyn_res_succ, "dyn_res_succ");
        _ds.display(dyn_res, "dyn_res");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(on_route_res_succ, true);
        _ds.displaySimple(on_route_res, true);
        _ds.displaySimple(time_res_succ, true);
        _ds.displaySimple(time_res, true);
        _ds.displaySimple(dyn_res_succ, true);
        _ds.displaySimple(dyn_res, false);
    }
}
