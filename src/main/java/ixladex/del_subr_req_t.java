/*
 * Request struct carrying a single long subscription ID at JCE tag 0, required on read. writeTo
 * and readFrom share that tag, equals compares the ID alone, and the display methods print it.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class del_subr_req_t extends JceStruct implements Cloneable {

    public long sub_id = 0; // 订阅ID

    public String className() {
        return "ixladex.del_subr_req_t";
    }

    public String fullClassName() {
        return "ixladex.del_subr_req_t";
    }

    public del_subr_req_t() {
    }

    public del_subr_req_t(long sub_id_) {
        sub_id = sub_id_;
    }

    public long getSub_id() {
        return sub_id;
    }

    public void setSub_id(long sub_id_) {
        sub_id = sub_id_;
    }


    /* 判断两个包是否相同 */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; other arguments are cast to this class without a type check.
        del_subr_req_t t = (del_subr_req_t) o;
        return (JceUtil.equals(sub_id, t.sub_id));
    }

    /* 必须定义 */
    public int hashCode() {
        // Prints a trace on each call and returns 0 for every instance.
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
        _os.write(sub_id, 0);
    }
    public void readFrom(JceInputStream _is) {
        // The existing sub_id only selects the long overload; the decoded value replaces it.
        sub_id = _is.read(sub_id, 0, true);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(sub_id, "sub_id");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        // Passes false because sub_id is the only field shown.
        _ds.displaySimple(sub_id, false);
    }

}
