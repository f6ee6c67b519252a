/*
 * Holds the result of a point-of-interest search and moves it to and from the JCE tagged format.
 * It has the same shape as the bounded search result but adds sn at tag 3, which shifts poi_total,
 * poi_infos and provances to tags 4, 5 and 6. writeTo skips null references, and readFrom reads
 * those tags as optional, while type, search_type and sn are required. Class-wide templates built
 * on the first readFrom call give the decoder the nested types.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_nav_poi_search_res_t extends JceStruct implements Cloneable
{
    public sps_status_t res_status = null;
    public int type = 0;
    public int search_type = 0;
    /**
     * Tag 3 in this type, read as required; from here on, the tag numbers differ from those of
     * get_nav_bound_search_res_t.
     */
    public int sn = 0;
    public int poi_total = 0;
    public java.util.ArrayList<sps_poi_info_t> poi_infos = null;
    public java.util.ArrayList<sps_provance_info_t> provances = null;

    public String className()
    {
        return "ixladex.get_nav_poi_search_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.get_nav_poi_search_res_t";
    }

    public get_nav_poi_search_res_t()
    {
    }

    public get_nav_poi_search_res_t(sps_status_t res_status, int type, int search_type, int sn, int poi_total,
            java.util.ArrayList<sps_poi_info_t> poi_infos, java.util.ArrayList<sps_provance_info_t> provances)
    {
        this.res_status = res_status;
        this.type = type;
        this.search_type = search_type;
        this.sn = sn;
        this.poi_total = poi_total;
        this.poi_infos = poi_infos;
        this.provances = provances;
    }

    public sps_status_t getRes_status()
    {
        return this.res_status;
    }

    public void setRes_status(sps_status_t res_status)
    {
        this.res_status = res_status;
    }

    public int getType()
    {
        return this.type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getSearch_type()
    {
        return this.search_type;
    }

    public void setSearch_type(int search_type)
    {
        this.search_type = search_type;
    }

    public int getSn()
    {
        return this.sn;
    }

    public void setSn(int sn)
    {
        this.sn = sn;
    }

    public int getPoi_total()
    {
        return this.poi_total;
    }

    public void setPoi_total(int poi_total)
    {
        this.poi_total = poi_total;
    }

    public java.util.ArrayList<sps_poi_info_t> getPoi_infos()
    {
        return this.poi_infos;
    }

    public void setPoi_infos(java.util.ArrayList<sps_poi_info_t> poi_infos)
    {
        this.poi_infos = poi_infos;
    }

    public java.util.ArrayList<sps_provance_info_t> getProvances()
    {
        return this.provances;
    }

    public void setProvances(java.util.ArrayList<sps_provance_info_t> provances)
    {
        this.provances = provances;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        get_nav_poi_search_res_t p = (get_nav_poi_search_res_t) o;
        // Compares all seven fields through JceUtil.equals, with the nested status and both lists
        // compared by value.
        return (JceUtil.equals(this.res_status, p.res_status))
                && (JceUtil.equals(this.type, p.type))
                && (JceUtil.equals(this.search_type, p.search_type))
                && (JceUtil.equals(this.sn, p.sn))
                && (JceUtil.equals(this.poi_total, p.poi_total))
                && (JceUtil.equals(this.poi_infos, p.poi_infos))
                && (JceUtil.equals(this.provances, p.provances));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false; // impossible.
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Null references are left out, so their tags are absent from the stream; readFrom reads
        // tags 0, 5 and 6 as optional to match.
        if (null != this.res_status)
        _os.write(this.res_status, 0);
        _os.write(this.type, 1);
        _os.write(this.search_type, 2);
        // sn and the other ints are written every time, zero included.
        _os.write(this.sn, 3);
        _os.write(this.poi_total, 4);
        if (null != this.poi_infos)
        _os.write(this.poi_infos, 5);
        if (null != this.provances)
        _os.write(this.provances, 6);
    }

    /**
     * Class-wide templates shared by every instance and built lazily in readFrom; they tell the
     * decoder which types to create for tags 0, 5 and 6.
     */
    static sps_status_t cache_res_status;
    static java.util.ArrayList<sps_poi_info_t> cache_poi_infos;
    static java.util.ArrayList<sps_provance_info_t> cache_provances;

    public void readFrom(JceInputStream _is)
    {
        if (cache_res_status == null)
        {
            cache_res_status = new sps_status_t();
        }
        // res_status is replaced by whatever the read returns, while the int reads below pass
        // their current value in as the fallback.
        this.res_status = (sps_status_t) _is.read(cache_res_status, 0, false);
        this.type = _is.read(this.type, 1, true);
        this.search_type = _is.read(this.search_type, 2, true);
        // Required like type and search_type; poi_total at tag 4 is the only optional int.
        this.sn = _is.read(this.sn, 3, true);
        // Example: decoding a stream with tags 0 to 3 but without tag 4 into a fresh object leaves
        // poi_total at 0.
        this.poi_total = _is.read(this.poi_total, 4, false);
        if (cache_poi_infos == null)
        {
            // One prototype element is added so that the decoder can find the element type of the
            // list, because generics carry no element type at runtime.
            cache_poi_infos = new java.util.ArrayList<sps_poi_info_t>();
            sps_poi_info_t poiInfo = new sps_poi_info_t();
            cache_poi_infos.add(poiInfo);
        }
        this.poi_infos = (java.util.ArrayList<sps_poi_info_t>) _is.read(cache_poi_infos, 5, false);
        if (cache_provances == null)
        {
            // Same one-element template for tag 6, holding an sps_provance_info_t.
            cache_provances = new java.util.ArrayList<sps_provance_info_t>();
            sps_provance_info_t provance = new sps_provance_info_t();
            cache_provances.add(provance);
        }
        this.provances = (java.util.ArrayList<sps_provance_info_t>) _is.read(cache_provances, 6, false);
    }

    /**
     * Appends each field with its name to the builder, indented by the given level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.res_status, "res_status");
        _ds.display(this.type, "type");
        _ds.display(this.search_type, "search_type");
        _ds.display(this.sn, "sn");
        _ds.display(this.poi_total, "poi_total");
        _ds.display(this.poi_infos, "poi_infos");
        _ds.display(this.provances, "provances");
    }

    /**
     * Appends the values only; every field except provances is followed by a separator.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.res_status, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.search_type, true);
        _ds.displaySimple(this.sn, true);
        _ds.displaySimple(this.poi_total, true);
        _ds.displaySimple(this.poi_infos, true);
        _ds.displaySimple(this.provances, false);
    }
}
