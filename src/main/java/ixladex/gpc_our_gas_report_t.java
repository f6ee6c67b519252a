/*
 * Wraps one report block together with two strings, nickname and face_url, and the integer tasted,
 * and serializes them with JCE under tags 0 to 3. Every tag is written without a condition and
 * read back with the required flag, so writer and reader agree that all four fields are present.
 * Only the report field needs a static type prototype. The strings and the int are read through
 * dedicated readString and primitive read calls.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpc_our_gas_report_t extends JceStruct implements Cloneable {

    public gpc_report_basic_t report = null;
    /**
     * The strings start empty rather than null, so a freshly built instance already has values to
     * write at tags 1 and 2. writeTo does not check them for null.
     */
    public String nickname = "";
    public String face_url = "";
    public int tasted = 0;

    public String className() {
        return "ixladex.gpc_our_gas_report_t";
    }

    public String fullClassName() {
        return "ixladex.gpc_our_gas_report_t";
    }

    public gpc_our_gas_report_t() {
    }

    public gpc_our_gas_report_t(gpc_report_basic_t report, String nickname, String face_url, int tasted) {
        this.report = report;
        this.nickname = nickname;
        this.face_url = face_url;
        this.tasted = tasted;
    }

    public gpc_report_basic_t getReport() {
        return report;
    }

    public void setReport(gpc_report_basic_t report) {
        this.report = report;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public int getTasted() {
        return tasted;
    }

    public void setTasted(int tasted) {
        this.tasted = tasted;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gpc_our_gas_report_t t = (gpc_our_gas_report_t) o;
        return (
            JceUtil.equals(this.report, t.report) && 
            JceUtil.equals(this.nickname, t.nickname) && 
            JceUtil.equals(this.face_url, t.face_url) && 
            JceUtil.equals(this.tasted, t.tasted)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The copy is shallow: the clone shares the report object, while the strings and the int are
     * copied as field values.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
          return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(report, 0);
        _os.write(nickname, 1);
        _os.write(face_url, 2);
        _os.write(tasted, 3);
    }

    static gpc_report_basic_t cache_report;

    /**
     * Fields are read in tag order 0 to 3, all with the required flag. For tasted, the current
     * field value is passed in as the default for the primitive read.
     */
    public void readFrom(JceInputStream _is) {
        if(null == cache_report) {
            cache_report = new  gpc_report_basic_t();
        }
        this.report = (gpc_report_basic_t) _is.read(cache_report, 0, true);
        this.nickname = _is.readString(1, true);
        this.face_url = _is.readString(2, true);
        this.tasted = _is.read(tasted, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(report, "report");
        _ds.display(nickname, "nickname");
        _ds.display(face_url, "face_url");
        _ds.display(tasted, "tasted");
    }

    /**
     * The flag is false only for tasted, the last field, so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(report, true);
        _ds.displaySimple(nickname, true);
        _ds.displaySimple(face_url, true);
        _ds.displaySimple(tasted, false);
    }

}
