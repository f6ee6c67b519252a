/*
 * Response struct with an int result at tag 0, required on read, and an error message at tag 1,
 * optional. writeTo leaves out tag 1 when the message is null, and readFrom accepts its absence,
 * so the two methods stay compatible. display and displaySimple print both fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class del_sub_res_t extends JceStruct implements Cloneable {

    public int result = 0;
    public String error_msg = ""; // 错误信息


    public String className() {
        return "ixladex.del_sub_res_t";
    }
    public String fullClassName() {
        return "ixladex.del_sub_res_t";
    }

    public del_sub_res_t() {
    }
    public del_sub_res_t(int result_, String error_msg_) {
        result = result_;
        error_msg = error_msg_;
    }
    public int getResult() {
        return result;
    }
    public void setResult(int result_) {
        result = result_;
    }
    public String getError_msg() {
        return error_msg;
    }
    public void setError_msg(String error_msg_) {
        error_msg = error_msg_;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; otherwise the argument is cast to this class, and both result and
        // error_msg must match.
        del_sub_res_t t = (del_sub_res_t) o;
        return (
                JceUtil.equals(result, t.result) &&
                        JceUtil.equals(error_msg, t.error_msg)
        );
    }

    public int hashCode() {
        // Each call prints a stack trace and returns 0, giving every instance the same hash.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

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
        _os.write(result, 0);
        // A null message leaves tag 1 out of the stream entirely, which readFrom tolerates because
        // it reads tag 1 as optional.
        if (null != error_msg) {
            _os.write(error_msg, 1);
        }
    }
    public void readFrom(JceInputStream _is) {
        // The current result only selects the int overload; tag 0 is required and the decoded
        // value replaces it.
        result = _is.read(result, 0, true);
        error_msg = _is.readString(1, false);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(result, "result");
        _ds.display(error_msg, "error_msg");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        // Passes true for result because error_msg follows; only the final field passes false.
        _ds.displaySimple(result, true);
        _ds.displaySimple(error_msg, false);
    }

}
