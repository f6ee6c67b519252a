/*
 * Response struct holding one nested sct_status_t under tag 0. readFrom decodes it using a static
 * template instance that all instances share, created on first use. The status field stays null
 * until it is set or decoded.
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
public final class merge_res_t extends JceStruct implements Cloneable {



    public merge_res_t() {
    }

    public merge_res_t(sct_status_t status) {
        // Stores the given status object as is.
        this.status = status;
    }

    public String className() {
        return "ixladex.merge_res_t";
    }

    public String fullClassName() {
        return "ixladex.merge_res_t";
    }

    public sct_status_t getStatus() {
        return status;
    }

    public void setStatus(sct_status_t status) {
        this.status = status;
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        merge_res_t t = (merge_res_t) o;
        // Equality depends only on status, compared through JceUtil.equals.
        return (JceUtil.equals(this.status, t.status));
    }


    public int hashCode() {
        // Each call prints a stack trace, and every instance hashes to 0.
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
            // Shallow copy: the clone shares the same sct_status_t object as the original.
            o = (merge_res_t) super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) {
        // The nested status is written as one struct field at tag 0, the tag readFrom expects.
        _os.write(this.status, 0);
    }


    /**
     * Shared by every instance and every decode; it serves only as the type template for reading
     * status.
     */
    static sct_status_t cache_status;


    public void readFrom(JceInputStream _is) {
		
		// The template is created on the first decode and reused by all later ones.
		if(cache_status == null) {
			cache_status = new sct_status_t();
		}

        // Tag 0 is required, so a stream without a status fails to decode; the value read is
        // assigned to status.
        this.status = (sct_status_t) _is.read(cache_status, 0, true);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.status, "status");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.status, false);
    }


    /**
     * Null until a status is set or decoded.
     */
    public sct_status_t status = null;

}
