/*
 * Wraps the dynamic route answer as a single JCE struct on tag 0, which readFrom requires and
 * writeTo omits when it is null.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Reply of a dynamic route request.
 */
public final class DynamicRes extends JceStruct implements Cloneable {

    public DynamicRouteRes routeRes = null;

    /**
     * Decoding template for tag 0, made on the first readFrom and shared by every instance.
     */
    static DynamicRouteRes cache_routeRes;

    public DynamicRes() {
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DynamicRes t = (DynamicRes) o;
        // Equality depends only on routeRes, compared through JceUtil.
        return JceUtil.equals(routeRes, t.routeRes);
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
        if (null != routeRes) {
            _os.write(routeRes, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_routeRes) {
            cache_routeRes = new DynamicRouteRes();
        }
        // Because tag 0 is required, a DynamicRes written by writeTo with routeRes null fails to
        // decode here.
        this.routeRes = (DynamicRouteRes) _is.read(cache_routeRes, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(routeRes, "routeRes");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(routeRes, false);
    }
}
