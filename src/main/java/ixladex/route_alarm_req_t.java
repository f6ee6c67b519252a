/*
 * Holds a custom alarm request for one sub-route: the sub-route id, the alarm time and day as
 * strings, and two ints, level and on_off. writeTo emits the five fields under tags 0 to 4.
 * readFrom reads the same tags back, all marked required, using readString for the two strings.
 * display and displaySimple print the fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 定制闹钟结构体
 *
 */
public final class route_alarm_req_t extends JceStruct implements Cloneable {
    /**
     * init sets both strings to empty rather than null, so the getters of a default instance
     * return non-null strings.
     */
    public route_alarm_req_t() {
        init();
    }

    /**
     * Stores all five values as given, any null string included, and does not call init.
     */
    public route_alarm_req_t(long sub_route_id, String alarm_time, String alarm_day, int level, int on_off) {
        this.sub_route_id = sub_route_id;
        this.alarm_time = alarm_time;
        this.alarm_day = alarm_day;
        this.level = level;
        this.on_off = on_off;
    }

    private void init() {
        sub_route_id = 0;
        alarm_time = "";
        alarm_day = "";
        level = 0;
        on_off = 0;
    }

    public String className() {
        return "ixladex.route_alarm_req_t";
    }

    public String fullClassName() {
        return "ixladex.route_alarm_req_t";
    }

    /**
     * sub route id
     */
    public long getSub_route_id() {
        return sub_route_id;
    }

    public void setSub_route_id(long sub_route_id) {
        this.sub_route_id = sub_route_id;
    }

    /**
     * 闹钟时间
     */
    public String getAlarm_time() {
        return alarm_time;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    /**
     * 日期闹钟日期
     */
    public String getAlarm_day() {
        return alarm_day;
    }

    public void setAlarm_day(String alarm_day) {
        this.alarm_day = alarm_day;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOn_off() {
        return on_off;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }

    /**
     * Equality needs all five fields to match, with the strings compared through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        route_alarm_req_t t = (route_alarm_req_t) o;
        return (JceUtil.equals(this.sub_route_id, t.sub_route_id) && JceUtil
                .equals(this.alarm_time, t.alarm_time)
                && JceUtil.equals(this.alarm_day, t.alarm_day)
                && JceUtil.equals(this.level, t.level) && JceUtil.equals(
                this.on_off, t.on_off));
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
     * Shallow copy through Object.clone; the clone shares the same String objects, which cannot be
     * changed.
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

    /**
     * All five tags are always written, the two strings included, with no null check.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(sub_route_id, 0);
        _os.write(alarm_time, 1);
        _os.write(alarm_day, 2);
        _os.write(level, 3);
        _os.write(on_off, 4);
    }

    /**
     * Each tag is required. Numeric reads pass the current value only to pick the type, while
     * readString takes no fallback at all.
     */
    public void readFrom(JceInputStream _is) {
        this.sub_route_id = _is.read(this.sub_route_id, 0, true);
        this.alarm_time = _is.readString(1, true);
        this.alarm_day = _is.readString(2, true);
        this.level = _is.read(this.level, 3, true);
        this.on_off = _is.read(this.on_off, 4, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sub_route_id, "sub_route_id");
        _ds.display(this.alarm_time, "alarm_time");
        _ds.display(this.alarm_day, "alarm_day");
        _ds.display(this.level, "level");
        _ds.display(this.on_off, "on_off");
    }

    /**
     * Separators follow every field except on_off, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sub_route_id, true);
        _ds.displaySimple(this.alarm_time, true);
        _ds.displaySimple(this.alarm_day, true);
        _ds.displaySimple(this.level, true);
        _ds.displaySimple(this.on_off, false);
    }

    /**
     * sub route id
     */
    public long sub_route_id;

    /**
     * 闹钟时间
     */
    public String alarm_time;

    /**
     * 日期闹钟日期
     */
    public String alarm_day;

    public int level;

    public int on_off;
}
