/*
 * Carries the one integer result of a vehicle merge call and converts it to and from the JCE
 * tagged binary format, with labelled and compact text dumps for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Reply of vehicle_merge: the state, 0 on success.
 */
public final class vehicle_merge_response_t extends JceStruct implements Cloneable {

    /**
     * Serialized under tag 0, and it stays 0 until setState or readFrom changes it.
     */
    public int state = 0;

    public vehicle_merge_response_t() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        vehicle_merge_response_t t = (vehicle_merge_response_t) o;
        // Equality rests on state alone, so two replies with the same code compare equal.
        return JceUtil.equals(state, t.state);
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
        _os.write(state, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is marked required, so decoding a reply that lacks it fails instead of keeping the
        // default.
        this.state = _is.read(state, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(state, "state");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(state, false);
    }
}
