/*
 * Holds a station record made of a basic block, an extra block and a list of price entries, and
 * converts it to and from the JCE tagged binary format. writeTo always emits tag 0 but emits tags
 * 1 and 2 only when they are set. readFrom treats tag 0 as required and tags 1 and 2 as optional,
 * so the tag numbers in the two methods must stay in step. The static cache fields are shared by
 * all instances and are created lazily on the first readFrom call.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpc_gas_station_t extends JceStruct implements Cloneable {

    public gpc_gas_station_basic_t basic = null;
    public gpc_gas_station_extra_t extra = null;
    public java.util.ArrayList<gpc_gas_price_t> price = null;

    public String className() {
        return "ixladex.gpc_gas_station_t";
    }

    public String fullClassName() {
        return "ixladex.gpc_gas_station_t";
    }

    public gpc_gas_station_t() {
    }

    public gpc_gas_station_t(gpc_gas_station_basic_t basic, gpc_gas_station_extra_t extra, java.util.ArrayList<gpc_gas_price_t> price) {
        this.basic = basic;
        this.extra = extra;
        this.price = price;
    }

    public gpc_gas_station_basic_t getBasic() {
        return basic;
    }

    public void setBasic(gpc_gas_station_basic_t basic) {
        this.basic = basic;
    }

    public gpc_gas_station_extra_t getExtra() {
        return extra;
    }

    public void setExtra(gpc_gas_station_extra_t extra) {
        this.extra = extra;
    }

    public java.util.ArrayList<gpc_gas_price_t> getPrice() {
        return price;
    }

    public void setPrice(java.util.ArrayList<gpc_gas_price_t> price) {
        this.price = price;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gpc_gas_station_t t = (gpc_gas_station_t) o;
        return (
            JceUtil.equals(this.basic, t.basic) && 
            JceUtil.equals(this.extra, t.extra) && 
            JceUtil.equals(this.price, t.price)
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
     * Object.clone makes a shallow copy, so the clone shares the same basic, extra and price list
     * objects with the original.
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
     * Fields go out in tag order 0, 1, 2. basic is written even when null, while extra and price
     * are skipped when null, so the reader finds those tags absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(basic, 0);
        if(extra != null) {
            _os.write(extra, 1);
        }
        if(price != null) {
            _os.write(price, 2);
        }
    }

    /**
     * Prototype instances handed to the input stream so it knows which type to build for each tag.
     */
    static gpc_gas_station_basic_t cache_basic;
    static gpc_gas_station_extra_t cache_extra;
    static java.util.ArrayList<gpc_gas_price_t> cache_price;

    public void readFrom(JceInputStream _is) {
        if(null == cache_basic) {
            cache_basic = new  gpc_gas_station_basic_t();
        }
        this.basic = (gpc_gas_station_basic_t) _is.read(cache_basic, 0, true);
        if(null == cache_extra) {
            cache_extra = new  gpc_gas_station_extra_t();
        }
        this.extra = (gpc_gas_station_extra_t) _is.read(cache_extra, 1, false);
        // The list gets one dummy element, which serves as the type template the stream uses when
        // it decodes the list entries.
        if(null == cache_price) {
            cache_price = new  java.util.ArrayList<gpc_gas_price_t>();
            gpc_gas_price_t tmp0 = new gpc_gas_price_t();
            cache_price.add(tmp0);
        }
        this.price = (java.util.ArrayList<gpc_gas_price_t>) _is.read(cache_price, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(basic, "basic");
        _ds.display(extra, "extra");
        _ds.display(price, "price");
    }

    /**
     * Prints the fields one after another. The flag is false only for price, the last field, so no
     * separator trails it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(basic, true);
        _ds.displaySimple(extra, true);
        _ds.displaySimple(price, false);
    }

}
