/*
 * Describes one event along a route and converts it to and from the JCE tagged binary form. The
 * sixteen fields use tags 0 to 15 in declaration order. writeTo always writes every primitive
 * field, even when it is 0, and skips only msg when it is null. readFrom requires only eventId.
 * Every other field falls back to its current value when its tag is missing. equals, display and
 * displaySimple all cover the same sixteen fields.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One road event on the route: id, type, reporter, where it starts and ends (coordinates and route point indices), speed, shape, how to inform, time.
 */
public final class OnRouteEvent extends JceStruct implements Cloneable {

    public int eventId = 0;
    public int eventType = 0;
    public int user_id = 0;
    /**
     * x and y hold the event's start point, and endX and endY hold its end point. Those two fields
     * and coorStart, coorEnd, shapeType and informType can be reached only directly, because they
     * have no accessors.
     */
    public double x = 0.0d;
    public double y = 0.0d;
    public double endX = 0.0d;
    public double endY = 0.0d;
    public int coorStart = 0;
    public int coorEnd = 0;
    public int speed = 0;
    public int shapeType = 0;
    public int informType = 0;
    public long timestamp = 0L;
    public String msg = "";
    public long reportTime = 0L;
    public long routeId = 0L;

    public OnRouteEvent() {
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        OnRouteEvent t = (OnRouteEvent) o;
        // The comparison covers all sixteen fields, including those with no getter or setter.
        // Changing any one of them makes two events unequal.
        return JceUtil.equals(eventId, t.eventId) &&
                JceUtil.equals(eventType, t.eventType) &&
                JceUtil.equals(user_id, t.user_id) &&
                JceUtil.equals(x, t.x) &&
                JceUtil.equals(y, t.y) &&
                JceUtil.equals(endX, t.endX) &&
                JceUtil.equals(endY, t.endY) &&
                JceUtil.equals(coorStart, t.coorStart) &&
                JceUtil.equals(coorEnd, t.coorEnd) &&
                JceUtil.equals(speed, t.speed) &&
                JceUtil.equals(shapeType, t.shapeType) &&
                JceUtil.equals(informType, t.informType) &&
                JceUtil.equals(timestamp, t.timestamp) &&
                JceUtil.equals(msg, t.msg) &&
                JceUtil.equals(reportTime, t.reportTime) &&
                JceUtil.equals(routeId, t.routeId);
    }

    public Object clone() {
        Object o = null;
        try {
            // This is Object.clone, which copies each field as it is. All fields here are
            // primitives or strings, so the copy shares no mutable state with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * The tags must stay in step with readFrom. For example, swapping the tags of speed (9) and
     * shapeType (10) in only one of the two methods would silently exchange their values on a
     * round trip.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(eventId, 0);
        _os.write(eventType, 1);
        _os.write(user_id, 2);
        _os.write(x, 3);
        _os.write(y, 4);
        _os.write(endX, 5);
        _os.write(endY, 6);
        _os.write(coorStart, 7);
        _os.write(coorEnd, 8);
        _os.write(speed, 9);
        _os.write(shapeType, 10);
        _os.write(informType, 11);
        _os.write(timestamp, 12);
        // msg is the only field that can be null, and it is omitted in that case instead of being
        // written.
        if (null != msg) {
            _os.write(msg, 13);
        }
        _os.write(reportTime, 14);
        _os.write(routeId, 15);
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required. For example, a stream holding only tags 0 and 9 sets eventId and
        // speed, and leaves the other fourteen fields at their current values.
        this.eventId = _is.read(eventId, 0, true);
        this.eventType = _is.read(eventType, 1, false);
        this.user_id = _is.read(user_id, 2, false);
        this.x = _is.read(x, 3, false);
        this.y = _is.read(y, 4, false);
        this.endX = _is.read(endX, 5, false);
        this.endY = _is.read(endY, 6, false);
        this.coorStart = _is.read(coorStart, 7, false);
        this.coorEnd = _is.read(coorEnd, 8, false);
        this.speed = _is.read(speed, 9, false);
        this.shapeType = _is.read(shapeType, 10, false);
        this.informType = _is.read(informType, 11, false);
        this.timestamp = _is.read(timestamp, 12, false);
        // Unlike the other fields, msg is read without the current value as a default.
        this.msg = _is.readString(13, false);
        this.reportTime = _is.read(reportTime, 14, false);
        this.routeId = _is.read(routeId, 15, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eventId, "eventId");
        _ds.display(eventType, "eventType");
        _ds.display(user_id, "user_id");
        _ds.display(x, "x");
        _ds.display(y, "y");
        _ds.display(endX, "endX");
        _ds.display(endY, "endY");
        _ds.display(coorStart, "coorStart");
        _ds.display(coorEnd, "coorEnd");
        _ds.display(speed, "speed");
        _ds.display(shapeType, "shapeType");
        _ds.display(informType, "informType");
        _ds.display(timestamp, "timestamp");
        _ds.display(msg, "msg");
        _ds.display(reportTime, "reportTime");
        _ds.display(routeId, "routeId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(eventId, true);
        _ds.displaySimple(eventType, true);
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(x, true);
        _ds.displaySimple(y, true);
        _ds.displaySimple(endX, true);
        _ds.displaySimple(endY, true);
        _ds.displaySimple(coorStart, true);
        _ds.displaySimple(coorEnd, true);
        _ds.displaySimple(speed, true);
        _ds.displaySimple(shapeType, true);
        _ds.displaySimple(informType, true);
        _ds.displaySimple(timestamp, true);
        _ds.displaySimple(msg, true);
        _ds.displaySimple(reportTime, true);
        // The last field passes false, so the simple form does not end with a separator.
        _ds.displaySimple(routeId, false);
    }
}
