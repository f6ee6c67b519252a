/*
 * Carries a single report: a long user_id, the int fields report_id and post_time, an optional
 * list of price entries, an optional text, and the two int counters like and unlike. All of it is
 * serialized with JCE under tags 0 to 6. Tags 0, 1, 2, 5 and 6 are always written and are read
 * with the required flag. prices (tag 3) and the report text (tag 4) are written only when
 * non-null and are read as optional. The same price entry type also appears in the station record,
 * where it sits at tag 2.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpc_report_basic_t extends JceStruct implements Cloneable {

    /**
     * user_id is the only long field. It goes through the long overloads of the stream's write and
     * read, so it takes a wider range than the int ids.
     */
    public long user_id = 0;
    public int report_id = 0;
    public int post_time = 0;
    public java.util.ArrayList<gpc_gas_price_t> prices = null;
    /**
     * Here report is a String. The report fields in the two other report records hold this struct
     * itself.
     */
    public String report = "";
    public int like = 0;
    public int unlike = 0;

    public String className() {
        return "ixladex.gpc_report_basic_t";
    }

    public String fullClassName() {
        return "ixladex.gpc_report_basic_t";
    }

    public gpc_report_basic_t() {
    }

    public gpc_report_basic_t(long user_id, int report_id, int post_time, java.util.ArrayList<gpc_gas_price_t> prices, String report, int like, int unlike) {
        this.user_id = user_id;
        this.report_id = report_id;
        this.post_time = post_time;
        this.prices = prices;
        this.report = report;
        this.like = like;
        this.unlike = unlike;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public int getPost_time() {
        return post_time;
    }

    public void setPost_time(int post_time) {
        this.post_time = post_time;
    }

    public java.util.ArrayList<gpc_gas_price_t> getPrices() {
        return prices;
    }

    public void setPrices(java.util.ArrayList<gpc_gas_price_t> prices) {
        this.prices = prices;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getUnlike() {
        return unlike;
    }

    public void setUnlike(int unlike) {
        this.unlike = unlike;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gpc_report_basic_t t = (gpc_report_basic_t) o;
        return (
            JceUtil.equals(this.user_id, t.user_id) && 
            JceUtil.equals(this.report_id, t.report_id) && 
            JceUtil.equals(this.post_time, t.post_time) && 
            JceUtil.equals(this.prices, t.prices) && 
            JceUtil.equals(this.report, t.report) && 
            JceUtil.equals(this.like, t.like) && 
            JceUtil.equals(this.unlike, t.unlike)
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
     * The clone is shallow: primitives and the String are copied as field values, but the prices
     * list is shared with the original.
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

    /**
     * Optional fields in the middle of the sequence are simply left out when null. The reader
     * locates fields by tag number, so a gap between tag 2 and tag 5 is allowed.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(user_id, 0);
        _os.write(report_id, 1);
        _os.write(post_time, 2);
        if(prices != null) {
            _os.write(prices, 3);
        }
        if(report != null) {
            _os.write(report, 4);
        }
        _os.write(like, 5);
        _os.write(unlike, 6);
    }

    /**
     * One prototype list is shared by every instance and is built on the first decode.
     */
    static java.util.ArrayList<gpc_gas_price_t> cache_prices;

    public void readFrom(JceInputStream _is) {
        this.user_id = _is.read(user_id, 0, true);
        this.report_id = _is.read(report_id, 1, true);
        this.post_time = _is.read(post_time, 2, true);
        // The single dummy element serves as the type template the stream uses to decode each
        // price entry.
        if(null == cache_prices) {
            cache_prices = new  java.util.ArrayList<gpc_gas_price_t>();
            gpc_gas_price_t tmp0 = new gpc_gas_price_t();
            cache_prices.add(tmp0);
        }
        this.prices = (java.util.ArrayList<gpc_gas_price_t>) _is.read(cache_prices, 3, false);
        // Tag 4 is read as optional, matching writeTo, which omits it when report is null.
        this.report = _is.readString(4, false);
        // After the two optional tags, tags 5 and 6 are required again. The current counter values
        // are passed in as defaults.
        this.like = _is.read(like, 5, true);
        this.unlike = _is.read(unlike, 6, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user_id, "user_id");
        _ds.display(report_id, "report_id");
        _ds.display(post_time, "post_time");
        _ds.display(prices, "prices");
        _ds.display(report, "report");
        _ds.display(like, "like");
        _ds.display(unlike, "unlike");
    }

    /**
     * Every field except unlike passes true. The false on the last field keeps a separator from
     * trailing the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(report_id, true);
        _ds.displaySimple(post_time, true);
        _ds.displaySimple(prices, true);
        _ds.displaySimple(report, true);
        _ds.displaySimple(like, true);
        _ds.displaySimple(unlike, false);
    }

}
