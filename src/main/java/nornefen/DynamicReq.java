/*
 * Describes one dynamic-route query as 18 JCE fields on tags 0 to 17: route and segment position,
 * start, end and current coordinates, a heading, free-form strings and two flags. writeTo emits
 * every numeric and boolean field unconditionally and each string only when non-null, while
 * readFrom requires just tag 0 and treats all the others as optional.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for a dynamic route: the current route and segment, start, end, own position and heading, status, arguments, remaining time.
 */
public final class DynamicReq extends JceStruct implements Cloneable {

    /**
     * Tag 0 and the only field readFrom requires; every other field keeps its prior value if its
     * tag is absent.
     */
    public int fm = 0;
    public long routeId = 0L;
    public int segmentIndex = 0;
    /**
     * Coordinates are integers here, unlike the double bounds of InBoundReq, and this class
     * encodes them as set with no scaling.
     */
    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;
    public long endUid = 0L;
    public int selfX = 0;
    public int selfY = 0;
    /**
     * Heading on tag 10; no range is checked here, so whatever is set is encoded.
     */
    public double angle = 0.0d;
    /**
     * Strings start as empty rather than null, so a new request writes tags 11, 12, 14 and 15;
     * setting one to null drops its tag from the output.
     */
    public String status = "";
    public String args = "";
    public int eta = 0;
    public String imei = "";
    public String pf = "";
    /**
     * Both flags are always written on tags 16 and 17, false included.
     */
    public boolean needDynamicRoute = false;
    public boolean forceRoute = false;

    public DynamicReq() {
    }

    public int getFm() {
        return fm;
    }

    public void setFm(int fm) {
        this.fm = fm;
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

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArgs() {
        return args;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DynamicReq t = (DynamicReq) o;
        // Compares all 18 fields in tag order, so requests that differ only in a string or a flag
        // are unequal.
        return JceUtil.equals(fm, t.fm) &&
                JceUtil.equals(routeId, t.routeId) &&
                JceUtil.equals(segmentIndex, t.segmentIndex) &&
                JceUtil.equals(startX, t.startX) &&
                JceUtil.equals(startY, t.startY) &&
                JceUtil.equals(endX, t.endX) &&
                JceUtil.equals(endY, t.endY) &&
                JceUtil.equals(endUid, t.endUid) &&
                JceUtil.equals(selfX, t.selfX) &&
                JceUtil.equals(selfY, t.selfY) &&
                JceUtil.equals(angle, t.angle) &&
                JceUtil.equals(status, t.status) &&
                JceUtil.equals(args, t.args) &&
                JceUtil.equals(eta, t.eta) &&
                JceUtil.equals(imei, t.imei) &&
                JceUtil.equals(pf, t.pf) &&
                JceUtil.equals(needDynamicRoute, t.needDynamicRoute) &&
                JceUtil.equals(forceRoute, t.forceRoute);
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
        _os.write(fm, 0);
        _os.write(routeId, 1);
        _os.write(segmentIndex, 2);
        _os.write(startX, 3);
        _os.write(startY, 4);
        _os.write(endX, 5);
        _os.write(endY, 6);
        _os.write(endUid, 7);
        _os.write(selfX, 8);
        _os.write(selfY, 9);
        _os.write(angle, 10);
        // Null strings are skipped instead of written, the only way a field can be absent from
        // this class's output.
        if (null != status) {
            _os.write(status, 11);
        }
        if (null != args) {
            _os.write(args, 12);
        }
        _os.write(eta, 13);
        if (null != imei) {
            _os.write(imei, 14);
        }
        if (null != pf) {
            _os.write(pf, 15);
        }
        _os.write(needDynamicRoute, 16);
        _os.write(forceRoute, 17);
    }

    public void readFrom(JceInputStream _is) {
        this.fm = _is.read(fm, 0, true);
        // Optional numeric reads pass the current field value as the fallback, so decoding into a
        // reused object keeps its old value for a missing tag.
        this.routeId = _is.read(routeId, 1, false);
        this.segmentIndex = _is.read(segmentIndex, 2, false);
        this.startX = _is.read(startX, 3, false);
        this.startY = _is.read(startY, 4, false);
        this.endX = _is.read(endX, 5, false);
        this.endY = _is.read(endY, 6, false);
        this.endUid = _is.read(endUid, 7, false);
        this.selfX = _is.read(selfX, 8, false);
        this.selfY = _is.read(selfY, 9, false);
        this.angle = _is.read(angle, 10, false);
        // String reads take no fallback argument, unlike the numeric reads around them, so their
        // result does not depend on the field's earlier value.
        this.status = _is.readString(11, false);
        this.args = _is.readString(12, false);
        this.eta = _is.read(eta, 13, false);
        this.imei = _is.readString(14, false);
        this.pf = _is.readString(15, false);
        this.needDynamicRoute = _is.read(needDynamicRoute, 16, false);
        this.forceRoute = _is.read(forceRoute, 17, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each field is printed with its name at the given indent level, in tag order.
        _ds.display(fm, "fm");
        _ds.display(routeId, "routeId");
        _ds.display(segmentIndex, "segmentIndex");
        _ds.display(startX, "startX");
        _ds.display(startY, "startY");
        _ds.display(endX, "endX");
        _ds.display(endY, "endY");
        _ds.display(endUid, "endUid");
        _ds.display(selfX, "selfX");
        _ds.display(selfY, "selfY");
        _ds.display(angle, "angle");
        _ds.display(status, "status");
        _ds.display(args, "args");
        _ds.display(eta, "eta");
        _ds.display(imei, "imei");
        _ds.display(pf, "pf");
        _ds.display(needDynamicRoute, "needDynamicRoute");
        _ds.display(forceRoute, "forceRoute");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Prints values only, in tag order; the last one, forceRoute, passes false while every
        // earlier one passes true.
        _ds.displaySimple(fm, true);
        _ds.displaySimple(routeId, true);
        _ds.displaySimple(segmentIndex, true);
        _ds.displaySimple(startX, true);
        _ds.displaySimple(startY, true);
        _ds.displaySimple(endX, true);
        _ds.displaySimple(endY, true);
        _ds.displaySimple(endUid, true);
        _ds.displaySimple(selfX, true);
        _ds.displaySimple(selfY, true);
        _ds.displaySimple(angle, true);
        _ds.displaySimple(status, true);
        _ds.displaySimple(args, true);
        _ds.displaySimple(eta, true);
        _ds.displaySimple(imei, true);
        _ds.displaySimple(pf, true);
        _ds.displaySimple(needDynamicRoute, true);
        _ds.displaySimple(forceRoute, false);
    }
}
