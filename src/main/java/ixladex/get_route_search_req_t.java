/*
 * Carries one uri string as a JCE struct at tag 0; it has no setters, so callers assign the public
 * field directly before writeTo.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * A route search request: the search url with its query.
 */
public final class get_route_search_req_t extends JceStruct implements Cloneable {

    public String uri = "";

    public get_route_search_req_t() {
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_route_search_req_t t = (get_route_search_req_t) o;
        // Two requests are equal when their uri strings match; a null argument is never equal.
        return JceUtil.equals(uri, t.uri);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null uri writes nothing, and the peer's readFrom, which requires tag 0, would then
        // reject the data.
        if (null != uri) {
            _os.write(uri, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uri = _is.readString(0, true);
    }

    public void display(StringBuilder _os, int _level) {
        // Writes the field under the label uri at the given indent level, for logs.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uri, "uri");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(uri, false);
    }
}
