/*
 * Holds an integer error code and an error message as a JCE struct. writeTo puts err_code under
 * tag 0 and err_msg under tag 1, writing the message only when it is non-null. readFrom reads tag
 * 0 as required and tag 1 as optional. hitchhike_res_t decodes its status field through this type.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class holiday_status_t extends JceStruct
        implements Cloneable {
    public int err_code;
    public String err_msg;
    /**
     * Starts with code 0 and an empty message, so a fresh instance still writes tag 1.
     */
    public holiday_status_t() {
        err_code = 0;
        err_msg = "";
    }

    public holiday_status_t(int err_code, String err_msg) {
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    public String className() {
        return "ixladex.holiday_status_t";
    }

    public String fullClassName() {
        return "ixladex.holiday_status_t";
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    /**
     * Equal when both err_code and err_msg match under JceUtil.equals; a null argument gives
     * false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            holiday_status_t other = (holiday_status_t) obj;
            return JceUtil.equals(err_code, other.err_code) && JceUtil.equals(err_msg, other.err_msg);
        }
    }

    /**
     * Always 0, after printing a stack trace from an exception thrown and caught here.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException cloneNotsupportedException) {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(err_code, 0);
        if (err_msg != null) {
            jceoutputstream.write(err_msg, 1);
        }
    }

    /**
     * Passing the current err_code selects the int overload of read; the false flag lets err_msg
     * be absent.
     */
    public void readFrom(JceInputStream jceinputstream) {
        err_code = jceinputstream.read(err_code, 0, true);
        err_msg = jceinputstream.readString(1, false);
    }

    public void display(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(err_code, "err_code");
        jcedisplayer.display(err_msg, "err_msg");
    }

    public void displaySimple(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(err_code, true);
        jcedisplayer.displaySimple(err_msg, false);
    }
}
