/*
 * Carries one route segment's traffic time as a single int under required tag 0. TrafficTimeRes
 * decodes its list elements as this type.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One route segment's traffic time.
 */
public final class Segment extends JceStruct implements Cloneable {

    public int trafficTime = 0;

    public Segment() {
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Segment t = (Segment) o;
        return JceUtil.equals(trafficTime, t.trafficTime);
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
        // trafficTime is written even when it is 0, so the output always contains tag 0.
        _os.write(trafficTime, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The field is required, so decoding bytes that lack tag 0 throws instead of keeping the
        // current value.
        this.trafficTime = _is.read(trafficTime, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(trafficTime, "trafficTime");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(trafficTime, false);
    }
}
