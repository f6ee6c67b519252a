/*
 * Carries one sct_status_t as a JCE struct field at tag 0, which readFrom requires. writeTo and
 * readFrom must agree on that tag. readFrom builds a static empty sct_status_t once and uses it as
 * the decode template. The display methods print the same field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class del_favorite_res_t extends JceStruct implements Cloneable {

    public sct_status_t status = null;

    public String className() {
        return "ixladex.del_favorite_res_t";
    }

    public String fullClassName() {
        return "ixladex.del_favorite_res_t";
    }

    public del_favorite_res_t() {
    }

    public del_favorite_res_t(sct_status_t s) {
        status = s;
    }

    public sct_status_t getStatus() {
        return status;
    }

    public void setStatus(sct_status_t s) {
        status = s;
    }


    /* 判断两个包是否相同 */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; any other argument is cast to this class without a check, so it must
        // be one.
        del_favorite_res_t t = (del_favorite_res_t) o;
        return (JceUtil.equals(status, t.status));
    }

    /* 必须定义 */
    public int hashCode() {
        // Throws and immediately catches an exception just to print its trace, then returns 0 for
        // every instance.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /* 克隆 */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(status, 0);
    }
    public void readFrom(JceInputStream _is) {
        // Built once and shared by every instance; it tells the stream which struct type to decode
        // at tag 0, not what the value is.
        if (null == defaultStatus) {
            defaultStatus = new sct_status_t();
        }
        status = (sct_status_t)_is.read(defaultStatus, 0, true);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(status, "status");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.displaySimple(status, false);
    }
    static sct_status_t defaultStatus;
}
