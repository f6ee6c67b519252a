/*
 * Describes one event on the map and converts it to and from the JCE tagged binary form. Each
 * field has a fixed tag from 0 to 9, in declaration order. writeTo emits the tags in that order
 * and skips only the fields that hold references and are null. readFrom requires only tag 0; any
 * other tag may be absent. equals, display and displaySimple each cover all ten fields.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One road event on the map: id, type, reporter, position, message, report time, road, direction and intersections.
 */
public final class OnMapEvent extends JceStruct implements Cloneable {

    public int eventId = 0;
    public int eventType = 0;
    public int user_id = 0;
    public double x = 0.0d;
    public double y = 0.0d;
    public String msg = "";
    public long reportTime = 0L;
    public String roadName = "";
    public int dir = 0;
    /**
     * The list starts as null, and writeTo leaves tag 9 out until a list is set.
     */
    public java.util.ArrayList<Integer> intersecs = null;

    /**
     * This is a decoding prototype, built lazily and shared by all instances. Its single 0 element
     * only marks the element type as Integer.
     */
    static java.util.ArrayList<Integer> cache_intersecs;

    public OnMapEvent() {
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

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getDir() {
        return dir;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        OnMapEvent t = (OnMapEvent) o;
        // The comparison covers all ten fields, including those without accessors, such as
        // intersecs. Two events are equal only if every field matches.
        return JceUtil.equals(eventId, t.eventId) &&
                JceUtil.equals(eventType, t.eventType) &&
                JceUtil.equals(user_id, t.user_id) &&
                JceUtil.equals(x, t.x) &&
                JceUtil.equals(y, t.y) &&
                JceUtil.equals(msg, t.msg) &&
                JceUtil.equals(reportTime, t.reportTime) &&
                JceUtil.equals(roadName, t.roadName) &&
                JceUtil.equals(dir, t.dir) &&
                JceUtil.equals(intersecs, t.intersecs);
    }

    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow, so the clone shares the intersecs list and the strings with the
            // original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(eventId, 0);
        _os.write(eventType, 1);
        _os.write(user_id, 2);
        _os.write(x, 3);
        _os.write(y, 4);
        // A null msg, roadName or intersecs is omitted rather than written. Readers then see that
        // tag as absent, and the field is not encoded as an empty value.
        if (null != msg) {
            _os.write(msg, 5);
        }
        _os.write(reportTime, 6);
        if (null != roadName) {
            _os.write(roadName, 7);
        }
        _os.write(dir, 8);
        if (null != intersecs) {
            _os.write(intersecs, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only eventId is required, so a stream without tag 0 makes this method throw.
        this.eventId = _is.read(eventId, 0, true);
        // Each optional read passes the field's current value as its default. An absent tag
        // therefore leaves the field unchanged: the constructor default on a fresh object, or the
        // earlier value on a reused one.
        this.eventType = _is.read(eventType, 1, false);
        this.user_id = _is.read(user_id, 2, false);
        this.x = _is.read(x, 3, false);
        this.y = _is.read(y, 4, false);
        this.msg = _is.readString(5, false);
        this.reportTime = _is.read(reportTime, 6, false);
        this.roadName = _is.readString(7, false);
        this.dir = _is.read(dir, 8, false);
        // The prototype must exist before tag 9 is read, because it tells the stream what type to
        // decode the list elements as.
        if (null == cache_intersecs) {
            cache_intersecs = new java.util.ArrayList<Integer>();
            cache_intersecs.add(0);
        }
        this.intersecs = (java.util.ArrayList<Integer>) _is.read(cache_intersecs, 9, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eventId, "eventId");
        _ds.display(eventType, "eventType");
        _ds.display(user_id, "user_id");
        _ds.display(x, "x");
        _ds.display(y, "y");
        _ds.display(msg, "msg");
        _ds.display(reportTime, "reportTime");
        _ds.display(roadName, "roadName");
        _ds.display(dir, "dir");
        _ds.display(intersecs, "intersecs");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag adds a separator after each value. The last field passes false, so the
        // line does not end with a separator.
        _ds.displaySimple(eventId, true);
        _ds.displaySimple(eventType, true);
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(x, true);
        _ds.displaySimple(y, true);
        _ds.displaySimple(msg, true);
        _ds.displaySimple(reportTime, true);
        _ds.displaySimple(roadName, true);
        _ds.displaySimple(dir, true);
        _ds.displaySimple(intersecs, false);
    }
}
