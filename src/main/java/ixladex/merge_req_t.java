/*
 * Request struct holding one long, old_user_id, encoded under tag 0. writeTo and readFrom both use
 * tag 0, so a written struct reads back to the same value, and equality looks only at that field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 合并用户
 */
public final class merge_req_t extends JceStruct implements Cloneable {



    public merge_req_t() {
    }

    public merge_req_t(long old_user_id) {
        // Sets the single field; the no-argument constructor leaves it at 0.
        this.old_user_id = old_user_id;
    }

    public String className() {
        return "ixladex.merge_req_t";
    }

    public String fullClassName() {
        return "ixladex.merge_req_t";
    }

    public long getOld_user_id() {
        return old_user_id;
    }

    public void setOld_user_id(long old_user_id) {
        this.old_user_id = old_user_id;
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        merge_req_t t = (merge_req_t) o;
        // Equality depends only on old_user_id, so two requests for the same id compare equal.
        return (JceUtil.equals(this.old_user_id, t.old_user_id));
    }


    public int hashCode() {
        // Each call prints a stack trace and every instance hashes to 0, whatever its id.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public Object clone() {
        Object o = null;
        try {
            // A shallow copy via Object.clone; with only a long field the copy is fully
            // independent.
            o = (merge_req_t) super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) {
        // Tag 0 here must match the tag readFrom reads, or decoding fails.
        _os.write(this.old_user_id, 0);
    }


    public void readFrom(JceInputStream _is) {

        // The current value is passed as the default, and the read is marked required, so a stream
        // without tag 0 is a decode error.
        this.old_user_id = _is.read(this.old_user_id, 0, true);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.old_user_id, "old_user_id");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.old_user_id, false);
    }


    /**
     * Starts at 0 until set or decoded.
     */
    public long old_user_id = 0L;

}
