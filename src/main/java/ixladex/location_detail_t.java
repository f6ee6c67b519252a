/*
 * Bundles four lists for one location as a JCE struct at tags 0 to 3: boundary coordinates,
 * predict_traffic_info_t entries, traffic_desc_t entries and poi_info_t entries. writeTo emits the
 * lists in tag order, and readFrom requires all four. Each list is decoded against its own static
 * one-element template list, built lazily on the first readFrom and shared by all instances. The
 * element in each template tells the stream what type the list's elements are.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class location_detail_t extends JceStruct implements Cloneable {
    /**
     * Holds a single Double 0.0 so that bound decodes as a list of doubles.
     */
    static ArrayList<Double> cache_bound;

    /**
     * Templates for the three struct lists; each holds one default-constructed element.
     */
    static ArrayList<predict_traffic_info_t> cache_traffic_infos;

    static ArrayList<traffic_desc_t> cache_traffic_descs;

    static ArrayList<poi_info_t> cache_poi_infos;

    /**
     * 边界点坐标
     */
    public ArrayList<Double> bound = null;

    /**
     * 路况
     */
    public ArrayList<predict_traffic_info_t> traffic_infos = null;

    /**
     * 路况描述
     */
    public ArrayList<traffic_desc_t> traffic_descs = null;

    /**
     * POI信息
     */
    public ArrayList<poi_info_t> poi_infos = null;

    public String className() {
        return "ixladex.location_detail_t";
    }

    public String fullClassName() {
        return "ixladex.location_detail_t";
    }

    public location_detail_t() {
    }

    public location_detail_t(ArrayList<Double> bound, ArrayList<predict_traffic_info_t> traffic_infos, ArrayList<traffic_desc_t> traffic_descs, ArrayList<poi_info_t> poi_infos) {
        this.bound = bound;
        this.traffic_infos = traffic_infos;
        this.traffic_descs = traffic_descs;
        this.poi_infos = poi_infos;
    }

    public ArrayList<Double> getBound() {
        return this.bound;
    }

    public void setBound(ArrayList<Double> bound) {
        this.bound = bound;
    }

    public ArrayList<predict_traffic_info_t> getTraffic_infos() {
        return this.traffic_infos;
    }

    public void setTraffic_infos(ArrayList<predict_traffic_info_t> traffic_infos) {
        this.traffic_infos = traffic_infos;
    }

    public ArrayList<traffic_desc_t> getTraffic_descs() {
        return this.traffic_descs;
    }

    public void setTraffic_descs(ArrayList<traffic_desc_t> traffic_descs) {
        this.traffic_descs = traffic_descs;
    }

    public ArrayList<poi_info_t> getPoi_infos() {
        return this.poi_infos;
    }

    public void setPoi_infos(ArrayList<poi_info_t> poi_infos) {
        this.poi_infos = poi_infos;
    }

    public boolean equals(Object o) {
        // A null argument is unequal; otherwise all four lists must match through JceUtil.equals.
        if (o == null) {
            return false;
        }
        ixladex.location_detail_t loct = (location_detail_t) o;

        return (JceUtil.equals(this.bound, loct.bound))
                && (JceUtil.equals(this.traffic_infos, loct.traffic_infos)) &&
                (JceUtil.equals(this.traffic_descs, loct.traffic_descs)) &&
                (JceUtil.equals(this.poi_infos, loct.poi_infos));
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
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
        // Tags 0 to 3 must line up with readFrom, which reads each one as required.
        _os.write(this.bound, 0);
        _os.write(this.traffic_infos, 1);
        _os.write(this.traffic_descs, 2);
        _os.write(this.poi_infos, 3);
    }

    public void readFrom(JceInputStream _is) {
        // The same check-then-create step repeats for each list, so every template exists before
        // its tag is read.
        if (cache_bound == null) {
            cache_bound = new ArrayList();

            // The boxed 0.0 only fixes the element type as Double.
            Double t = 0.0;
            cache_bound.add(t);
        }
        // The decoded list replaces bound; tag 0 is required.
        this.bound = ((ArrayList) _is.read(cache_bound, 0, true));
        if (cache_traffic_infos == null) {
            cache_traffic_infos = new ArrayList();

            // A default predict_traffic_info_t serves only as the element template.
            predict_traffic_info_t lt = new predict_traffic_info_t();
            cache_traffic_infos.add(lt);
        }
        // The reads follow tag order 0 to 3, the same order writeTo uses.
        this.traffic_infos = ((ArrayList) _is.read(cache_traffic_infos, 1, true));
        if (cache_traffic_descs == null) {
            cache_traffic_descs = new ArrayList();

            traffic_desc_t lt = new traffic_desc_t();
            cache_traffic_descs.add(lt);
        }
        this.traffic_descs = ((ArrayList) _is.read(cache_traffic_descs, 2, true));
        if (cache_poi_infos == null) {
            cache_poi_infos = new ArrayList();

            poi_info_t lt = new poi_info_t();
            cache_poi_infos.add(lt);
        }
        this.poi_infos = ((ArrayList) _is.read(cache_poi_infos, 3, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // display labels each list with its field name; displaySimple below prints the same lists
        // without labels.
        _ds.display(this.bound, "bound");
        _ds.display(this.traffic_infos, "traffic_infos");
        _ds.display(this.traffic_descs, "traffic_descs");
        _ds.display(this.poi_infos, "poi_infos");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.bound, true);
        _ds.displaySimple(this.traffic_infos, true);
        _ds.displaySimple(this.traffic_descs, true);
        _ds.displaySimple(this.poi_infos, false);
    }
}
