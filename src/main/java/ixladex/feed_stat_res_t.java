/*
 * Carries the count of new feeds as one int at tag 0, always written and read as required.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Reply of the feed check: how many new feeds there are.
 */
public final class feed_stat_res_t extends JceStruct implements Cloneable {

    /**
     * Stays 0 until a reply is read, which looks the same as a reply with no new feeds.
     */
    public int num = 0;

    public feed_stat_res_t() {
    }

    public int getNum() {
        return num;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        feed_stat_res_t t = (feed_stat_res_t) o;
        return JceUtil.equals(num, t.num);
    }

    /**
     * Returns a shallow copy; null comes back only if clone throws with assertions off.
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
        _os.write(num, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.num = _is.read(num, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(num, "num");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false because num is the last field.
        _ds.displaySimple(num, false);
    }
}
