/*
 * Groups a list of lbts_item records with uuid, pf, device and ver strings into one JCE struct.
 * writeTo always emits the list at tag 0 and uuid at tag 1, and emits the three trailing strings
 * only when they are non-null. readFrom mirrors this by requiring tags 0 and 1 and treating tags 2
 * to 4 as optional. Decoding the list relies on a static one-element template list that is created
 * on the first readFrom and shared by all instances.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class lbts_items extends JceStruct implements Cloneable {
    /**
     * Built lazily on the first readFrom; its single default lbts_item is the element template the
     * stream uses to decode the items list, not real data.
     */
    static ArrayList<lbts_item> cache_items;

    public ArrayList<lbts_item> items = null;

    /**
     * UUID
     */
    public String uuid = "";

    /**
     * pf has no doc comment; like device and ver, it may be left out on the wire.
     */
    public String pf = "";

    /**
     * 设备型号
     */
    public String device = "";

    /**
     * 版本号
     */
    public String ver = "";

    public String className() {
        return "ixladex.lbts_items";
    }

    public String fullClassName() {
        return "ixladex.lbts_items";
    }

    public lbts_items() {
    }

    public lbts_items(ArrayList<lbts_item> items, String uuid, String pf, String device, String ver) {
        this.items = items;
        this.uuid = uuid;
        this.pf = pf;
        this.device = device;
        this.ver = ver;
    }

    public ArrayList<lbts_item> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<lbts_item> items) {
        this.items = items;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPf() {
        return this.pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVer() {
        return this.ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ixladex.lbts_items t = (ixladex.lbts_items) o;

        // Compares the list and the four strings through JceUtil.equals; a null argument gives
        // false.
        return (JceUtil.equals(this.items, t.items))
                && (JceUtil.equals(this.uuid, t.uuid))
                && (JceUtil.equals(this.pf, t.pf))
                && (JceUtil.equals(this.device, t.device))
                && (JceUtil.equals(this.ver, t.ver));
    }

    /**
     * Always returns 0 after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.items, 0);
        _os.write(this.uuid, 1);
        // Null strings are skipped rather than written; because readFrom treats tags 2 to 4 as
        // optional, a record lacking them still decodes.
        if (this.pf != null) {
            _os.write(this.pf, 2);
        }
        if (this.device != null) {
            _os.write(this.device, 3);
        }
        if (this.ver != null) {
            _os.write(this.ver, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The template is created once and reused by later calls, so it must keep holding a single
        // default element.
        if (cache_items == null) {
            cache_items = new ArrayList();

            lbts_item lt = new lbts_item();
            cache_items.add(lt);
        }
        this.items = ((ArrayList) _is.read(cache_items, 0, true));
        // uuid is required; the optional strings below come back null when their tag is absent,
        // and the null checks in writeTo then cover re-encoding such an object.
        this.uuid = _is.readString(1, true);
        this.pf = _is.readString(2, false);
        this.device = _is.readString(3, false);
        this.ver = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.items, "items");
        _ds.display(this.uuid, "uuid");
        _ds.display(this.pf, "pf");
        _ds.display(this.device, "device");
        _ds.display(this.ver, "ver");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.items, true);
        _ds.displaySimple(this.uuid, true);
        _ds.displaySimple(this.pf, true);
        _ds.displaySimple(this.device, true);
        _ds.displaySimple(this.ver, false);
    }
}
