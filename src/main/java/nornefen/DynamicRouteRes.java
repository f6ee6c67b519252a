/*
 * Carries whether a route was produced and its encoded bytes, as a required boolean on tag 0 and
 * an optional byte array on tag 1; the bytes are passed through without being interpreted here.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Whether a new route was found, and the route data.
 */
public final class DynamicRouteRes extends JceStruct implements Cloneable {

    public boolean has_route = false;
    /**
     * Nothing ties this array to has_route; each is set and encoded on its own, and the array is
     * written only when non-null.
     */
    public byte[] route = null;

    static byte[] cache_route;

    public DynamicRouteRes() {
    }

    /**
     * Returns the array itself, so changes made through it alter this object's data.
     */
    public byte[] getRoute() {
        return route;
    }

    public void setRoute(byte[] route) {
        this.route = route;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DynamicRouteRes t = (DynamicRouteRes) o;
        return JceUtil.equals(has_route, t.has_route) &&
                JceUtil.equals(route, t.route);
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
        _os.write(has_route, 0);
        if (null != route) {
            _os.write(route, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.has_route = _is.read(has_route, 0, true);
        if (null == cache_route) {
            // The one-byte array serves only to pick the byte-array read overload and mark the
            // expected type; the decoded array is what the read returns.
            cache_route = new byte[1];
        }
        this.route = _is.read(cache_route, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(has_route, "has_route");
        _ds.display(route, "route");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(has_route, true);
        _ds.displaySimple(route, false);
    }
}
