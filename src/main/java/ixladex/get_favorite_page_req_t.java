/*
 * Carries three integers, num, pn and order, as a JCE struct. writeTo encodes them under tags 0, 1
 * and 2, and readFrom decodes the same tags back into the fields in place, so one instance can be
 * reused across decodes. All three start at 0 and can be set through the three-argument
 * constructor or the setters before writing. display and displaySimple render the same fields for
 * logging, one labeled and one compact.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_favorite_page_req_t extends JceStruct implements Cloneable {
    public int num = 0;
    public int pn = 0;
    public int order = 0;

    public String className() {
        return "ixladex.get_favorite_page_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_favorite_page_req_t";
    }

    public get_favorite_page_req_t() {
    }

    public get_favorite_page_req_t(int num, int pn, int order) {
        this.num = num;
        this.pn = pn;
        this.order = order;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPn() {
        return this.pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Two instances are equal when num, pn and order all match under JceUtil.equals; a null
     * argument is never equal.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_favorite_page_req_t other = (get_favorite_page_req_t) obj;
        if (JceUtil.equals(this.num, other.num) && JceUtil.equals(this.pn, other.pn) && JceUtil.equals(this.order, other.order)) {
            return true;
        }
        return false;
    }

    /**
     * Every instance hashes to 0: the method throws and catches its own exception, prints its
     * stack trace and returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
            assert false;
            return obj;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers must match the ones readFrom reads; renumbering one breaks decoding of
        // data written with the old number.
        jceOutputStream.write(this.num, 0);
        jceOutputStream.write(this.pn, 1);
        jceOutputStream.write(this.order, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the required flag, with the field's current value as the fallback
        // argument to the stream's read.
        this.num = jceInputStream.read(this.num, 0, true);
        this.pn = jceInputStream.read(this.pn, 1, true);
        this.order = jceInputStream.read(this.order, 2, true);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.num, "num");
        jceDisplayer.display(this.pn, "pn");
        jceDisplayer.display(this.order, "order");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // Every field but the last passes true; order passes false, so the compact form ends
        // without a trailing separator.
        jceDisplayer.displaySimple(this.num, true);
        jceDisplayer.displaySimple(this.pn, true);
        jceDisplayer.displaySimple(this.order, false);
    }
}
