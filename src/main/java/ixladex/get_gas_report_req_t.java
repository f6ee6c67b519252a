/*
 * Encodes two integers, till_time and num, as a JCE struct under tags 0 and 1. readFrom requires
 * the same tags and decodes them into the fields in place. till_time defaults to -1 and num to 0,
 * and writeTo sends those values as they are when the caller sets nothing.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_gas_report_req_t extends JceStruct implements Cloneable {
    /**
     * Starts at -1 rather than 0, so a caller that never sets it sends -1 on tag 0.
     */
    public int till_time = -1;
    public int num = 0;

    public String className() {
        return "ixladex.get_gas_report_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_gas_report_req_t";
    }

    public get_gas_report_req_t() {
    }

    public get_gas_report_req_t(int till_time, int num) {
        this.till_time = till_time;
        this.num = num;
    }

    public int getTill_time() {
        return this.till_time;
    }

    public void setTill_time(int till_time) {
        this.till_time = till_time;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_gas_report_req_t other = (get_gas_report_req_t) obj;
        // Equal when till_time and num both match under JceUtil.equals; a null argument is never
        // equal.
        if (JceUtil.equals(this.till_time, other.till_time) && JceUtil.equals(this.num, other.num)) {
            return true;
        }
        return false;
    }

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
        // Tags 0 and 1 must match readFrom; renumbering either one breaks decoding.
        jceOutputStream.write(this.till_time, 0);
        jceOutputStream.write(this.num, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both reads are required, and the current values serve as fallback arguments, so a fresh
        // instance passes -1 and 0.
        this.till_time = jceInputStream.read(this.till_time, 0, true);
        this.num = jceInputStream.read(this.num, 1, true);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.till_time, "till_time");
        jceDisplayer.display(this.num, "num");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // Only num, the last field, passes false, which ends the compact form without a trailing
        // separator.
        jceDisplayer.displaySimple(this.till_time, true);
        jceDisplayer.displaySimple(this.num, false);
    }
}
