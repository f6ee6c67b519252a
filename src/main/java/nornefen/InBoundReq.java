/*
 * Describes a rectangular map area by its minimum and maximum x and y as doubles on tags 0 to 3,
 * all required when decoding, plus an optional markers-only flag on tag 4.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for the events in a map bound, optionally the markers only.
 */
public final class InBoundReq extends JceStruct implements Cloneable {

    /**
     * Nothing here checks that min is below max; the four values are encoded exactly as set and
     * default to 0.0, so an unset request describes a zero-size box at (0, 0).
     */
    public double minx = 0.0d;
    public double miny = 0.0d;
    public double maxx = 0.0d;
    public double maxy = 0.0d;
    /**
     * Defaults to false and is always written; when its tag is absent on decode, the field keeps
     * its current value.
     */
    public boolean onlyMarkers = false;

    public InBoundReq() {
    }

    public void setOnlyMarkers(boolean onlyMarkers) {
        this.onlyMarkers = onlyMarkers;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        InBoundReq t = (InBoundReq) o;
        return JceUtil.equals(minx, t.minx) &&
                JceUtil.equals(miny, t.miny) &&
                JceUtil.equals(maxx, t.maxx) &&
                JceUtil.equals(maxy, t.maxy) &&
                JceUtil.equals(onlyMarkers, t.onlyMarkers);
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
        _os.write(minx, 0);
        _os.write(miny, 1);
        _os.write(maxx, 2);
        _os.write(maxy, 3);
        _os.write(onlyMarkers, 4);
    }

    public void readFrom(JceInputStream _is) {
        // All four bounds must be present, so a stream missing any of tags 0 to 3 fails to decode,
        // while tag 4 may be left out.
        this.minx = _is.read(minx, 0, true);
        this.miny = _is.read(miny, 1, true);
        this.maxx = _is.read(maxx, 2, true);
        this.maxy = _is.read(maxy, 3, true);
        this.onlyMarkers = _is.read(onlyMarkers, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(minx, "minx");
        _ds.display(miny, "miny");
        _ds.display(maxx, "maxx");
        _ds.display(maxy, "maxy");
        _ds.display(onlyMarkers, "onlyMarkers");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(minx, true);
        _ds.displaySimple(miny, true);
        _ds.displaySimple(maxx, true);
        _ds.displaySimple(maxy, true);
        _ds.displaySimple(onlyMarkers, false);
    }
}
