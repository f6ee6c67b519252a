/*
 * Holds the reply to the global search: a nested status record, two integer kinds, a total count,
 * a list of place records and a list of province records. writeTo writes tags 0 to 5, skipping the
 * status and both lists when they are null, and readFrom reads the same tags with only type and
 * search_type mandatory. Three static templates are created lazily on the first readFrom and then
 * shared by all instances; they tell the stream what types to decode the nested status and the
 * list elements into.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_global_poi_search_res_t extends JceStruct
        implements Cloneable {
    /**
     * Object fields start null, so a default reply written at once carries only tags 1, 2 and 3.
     */
    public get_global_poi_search_res_t() {
        this.res_status = null;
        this.type = 0;
        this.search_type = 0;
        this.poi_total = 0;

        this.poi_infos = null;
        this.provances = null;
    }

    /**
     * Lists are stored by reference, so later changes to the caller's list show up in this reply.
     */
    public get_global_poi_search_res_t(sps_status_t res_status, int type,
            int search_type, int poi_total,
            ArrayList<sps_poi_info_t> poi_infos,
            ArrayList<sps_provance_info_t> provances) {
        this.res_status = res_status;
        this.type = type;
        this.search_type = search_type;
        this.poi_total = poi_total;
        this.poi_infos = poi_infos;
        this.provances = provances;
    }

    public String className() {
        return "ixladex.get_global_poi_search_res_t";
    }

    public String fullClassName() {
        return "ixladex.get_global_poi_search_res_t";
    }

    public sps_status_t getRes_status() {
        return this.res_status;
    }

    public void setRes_status(sps_status_t res_status) {
        this.res_status = res_status;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSearch_type() {
        return this.search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public int getPoi_total() {
        return this.poi_total;
    }

    public void setPoi_total(int poi_total) {
        this.poi_total = poi_total;
    }

    public ArrayList<sps_poi_info_t> getPoi_infos() {
        return this.poi_infos;
    }

    public void setPoi_infos(ArrayList<sps_poi_info_t> poi_infos) {
        this.poi_infos = poi_infos;
    }

    public ArrayList<sps_provance_info_t> getProvances() {
        return this.provances;
    }

    public void setProvances(ArrayList<sps_provance_info_t> provances) {
        this.provances = provances;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        get_global_poi_search_res_t t = (get_global_poi_search_res_t) o;
        return ((JceUtil.equals(this.res_status, t.res_status))
                && (JceUtil.equals(this.type, t.type))
                && (JceUtil.equals(this.search_type, t.search_type))
                && (JceUtil.equals(this.poi_total, t.poi_total))
                && (JceUtil.equals(this.poi_infos, t.poi_infos)) && (JceUtil
                .equals(this.provances, t.provances)));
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
     * Shallow copy: the clone shares res_status and both lists with the original, so a list
     * changed through one is seen through the other.
     */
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
        // The null guards pair with optional reads of tags 0, 4 and 5, so leaving these fields
        // unset still yields a message the reader accepts.
        if (null != this.res_status) {
            _os.write(this.res_status, 0);
        }
        _os.write(this.type, 1);

        _os.write(this.search_type, 2);

        // poi_total is always written but read as optional, so a sender that omits tag 3 leaves
        // the reader falling back to the value it passes in.
        _os.write(this.poi_total, 3);
        if (null != this.poi_infos) {
            _os.write(this.poi_infos, 4);
        }
        if (null != this.provances) {
            _os.write(this.provances, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The sample status record is made once, and the stream decodes tag 0 into a record of the
        // same type.
        if (__sps_status_t == null) {
            __sps_status_t = new sps_status_t();
        }
        this.res_status = ((sps_status_t) _is.read(__sps_status_t, 0, false));
        // type and search_type are the only mandatory tags, and a message without either is
        // rejected by the stream.
        this.type = _is.read(this.type, 1, true);
        this.search_type = _is.read(this.search_type, 2, true);
        this.poi_total = _is.read(this.poi_total, 3, false);
        // Each list template holds one empty element as a type sample for decoding the list's
        // entries, and the raw ArrayList cast takes whatever list the stream builds.
        if (__poi_infos == null) {
            __poi_infos = new ArrayList();
            sps_poi_info_t temp = new sps_poi_info_t();
            __poi_infos.add(temp);
        }
        this.poi_infos = ((ArrayList) _is.read(__poi_infos, 4, false));
        if (__provances == null) {
            __provances = new ArrayList();
            sps_provance_info_t temp = new sps_provance_info_t();
            __provances.add(temp);
        }
        this.provances = ((ArrayList) _is.read(__provances, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.res_status, "res_status");
        _ds.display(this.type, "type");
        _ds.display(this.search_type, "search_type");
        _ds.display(this.poi_total, "poi_total");
        _ds.display(this.poi_infos, "poi_infos");
        _ds.display(this.provances, "provances");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.res_status, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.search_type, true);
        _ds.displaySimple(this.poi_total, true);
        _ds.displaySimple(this.poi_infos, true);
        // Passing false on provances, the last field, stops a separator after it.
        _ds.displaySimple(this.provances, false);
    }

    public sps_status_t res_status;
    public int type;
    public int search_type;
    public int poi_total;
    public ArrayList<sps_poi_info_t> poi_infos;
    public ArrayList<sps_provance_info_t> provances;
    static sps_status_t __sps_status_t;
    static ArrayList<sps_poi_info_t> __poi_infos;
    static ArrayList<sps_provance_info_t> __provances;
}
