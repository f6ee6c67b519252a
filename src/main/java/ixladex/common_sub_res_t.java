/*
 * Carries one int, written and read at tag 0, which reading treats as required.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Reply of the subscription add, delete, modify, merge and upgrade calls: the error code, 0 on success.
 */
public final class common_sub_res_t extends JceStruct implements Cloneable {

    /**
     * Defaults to 0, the success value, so an object never read from a stream reports success.
     */
    public int error = 0;

    public common_sub_res_t() {
    }

    public int getError() {
        return error;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        common_sub_res_t t = (common_sub_res_t) o;
        return JceUtil.equals(error, t.error);
    }

    /**
     * Returns a shallow copy; the catch is there for the checked exception, and null is returned
     * if it fires with assertions off.
     */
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
        // Written even when it is 0, unlike string fields, which are skipped when null.
        _os.write(error, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.error = _is.read(error, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(error, "error");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false because error is the only field, and so the last.
        _ds.displaySimple(error, false);
    }
}
