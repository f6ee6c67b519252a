/*
 * Holds the list of events along a route and converts it to and from the JCE tagged binary form
 * under tag 0. readFrom decodes each element as an OnRouteEvent, using a lazily built shared
 * prototype list. display and displaySimple print the list through JceDisplayer.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The events along a route.
 */
public final class OnRouteRes extends JceStruct implements Cloneable {

    public java.util.ArrayList<OnRouteEvent> events = null;

    /**
     * This is a decoding prototype shared by all instances and created on the first readFrom. Its
     * one fresh OnRouteEvent only names the element type.
     */
    static java.util.ArrayList<OnRouteEvent> cache_events;

    public OnRouteRes() {
    }

    public java.util.ArrayList<OnRouteEvent> getEvents() {
        return events;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        OnRouteRes t = (OnRouteRes) o;
        return JceUtil.equals(events, t.events);
    }

    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow, so the clone and the original hold the same events list.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // With events null nothing is written, and this struct's own readFrom then rejects the
        // bytes because tag 0 is required.
        if (null != events) {
            _os.write(events, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_events) {
            cache_events = new java.util.ArrayList<OnRouteEvent>();
            cache_events.add(new OnRouteEvent());
        }
        // The required flag makes a missing tag 0 throw rather than leave events null.
        this.events = (java.util.ArrayList<OnRouteEvent>) _is.read(cache_events, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(events, "events");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(events, false);
    }
}
