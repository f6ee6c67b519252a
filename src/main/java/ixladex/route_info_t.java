/*
 * Holds one route: a route id, an int marking where the waypoints start, and the route's
 * coordinates as one string. writeTo emits tags 0 to 2 but leaves out tag 2 when route_xys is
 * null. readFrom requires only route_id, so a route written without coordinates can still be read.
 * display and displaySimple print the three fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 路线结构体
 *
 */
public final class route_info_t extends JceStruct implements Cloneable {
    public route_info_t() {
        init();
    }

    /**
     * Sets the fields directly and skips init; a null route_xys is kept as null and later skipped
     * by writeTo.
     */
    public route_info_t(long route_id, int coorStart, String route_xys) {
        this.route_id = route_id;
        this.coorStart = coorStart;
        this.route_xys = route_xys;
    }

    private void init() {
        route_id = 0;
        coorStart = 0;
        route_xys = "";
    }

    public String className() {
        return "ixladex.route_info_t";
    }

    public String fullClassName() {
        return "ixladex.route_info_t";
    }

    /**
     * route id
     */
    public long getRoute_id() {
        return route_id;
    }

    public void setRoute_id(long route_id) {
        this.route_id = route_id;
    }

    /**
     * 途径点起始
     */
    public int getCoorStart() {
        return coorStart;
    }

    public void setCoorStart(int coorStart) {
        this.coorStart = coorStart;
    }

    /**
     * 路线
     */
    public String getRoute_xys() {
        return route_xys;
    }

    public void setRoute_xys(String route_xys) {
        this.route_xys = route_xys;
    }

    /**
     * Compares the id, coorStart and the coordinate string through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        route_info_t t = (route_info_t) o;
        return (JceUtil.equals(this.route_id, t.route_id)
                && JceUtil.equals(this.coorStart, t.coorStart) && JceUtil
                .equals(this.route_xys, t.route_xys));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy; the route_xys String is shared with the original but cannot be changed.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(route_id, 0);
        _os.write(coorStart, 1);
        // A null string is skipped, so tag 2 is simply absent from the output.
        if (null != route_xys) {
            _os.write(route_xys, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.route_id = _is.read(this.route_id, 0, true);
        // coorStart keeps its current value when tag 1 is absent.
        this.coorStart = _is.read(this.coorStart, 1, false);
        // The field is overwritten by whatever readString returns, even when tag 2 is absent,
        // because that call takes no fallback value.
        this.route_xys = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.route_id, "route_id");
        _ds.display(this.coorStart, "coorStart");
        _ds.display(this.route_xys, "route_xys");
    }

    /**
     * Only route_xys, the last field, passes false and so gets no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.route_id, true);
        _ds.displaySimple(this.coorStart, true);
        _ds.displaySimple(this.route_xys, false);
    }

    /**
     * route id
     */
    public long route_id;

    /**
     * 途径点起始
     */
    public int coorStart;

    /**
     * 路线
     */
    public String route_xys;
}
