/*
 * Carries a single string key as a JCE struct, encoded and decoded at tag 0; writeTo and readFrom
 * must keep the same tag for both ends to agree.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for a document by its key.
 */
public final class get_doc_req_t extends JceStruct implements Cloneable {

    public String key = "";

    public get_doc_req_t() {
    }

    public String getKey() {
        return key;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_doc_req_t t = (get_doc_req_t) o;
        return JceUtil.equals(key, t.key);
    }

    public Object clone() {
        Object o = null;
        try {
            // Cloneable is implemented, so this exception is not expected; the copy is shallow,
            // which is enough for an immutable String.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null key is left out entirely, so a peer's required read of tag 0 would then fail.
        if (null != key) {
            _os.write(key, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.key = _is.readString(0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(key, "key");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(key, false);
    }
}
