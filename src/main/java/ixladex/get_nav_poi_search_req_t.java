/*
 * Carries ten request parameters and encodes them as JCE tagged fields. These are a 64-bit id, a
 * longitude and latitude pair, three strings and four ints. writeTo writes all ten under tags 0 to
 * 9 in declaration order with no null checks. readFrom reads them back by the same tags, with tags
 * 0 to 7 required and pn and rn at tags 8 and 9 optional. display and displaySimple print the same
 * fields as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_nav_poi_search_req_t extends JceStruct implements Cloneable
{
    /**
     * Tag 0, written and read as a 64-bit long.
     */
    public long routeid = 0L;
    /**
     * The strings start out empty rather than null, and readFrom replaces them through readString,
     * so these defaults matter only when encoding a new instance.
     */
    public String args = "";
    /**
     * The coordinates are stored as given; neither the setters nor readFrom check their range.
     */
    public double self_lon = 0.0;
    public double self_lat = 0.0;
    public int coor_start = 0;
    public String wd = "";
    public String city = "";
    public int sn = 0;
    public int pn = 0;
    public int rn = 0;

    public String className()
    {
        return "ixladex.get_nav_poi_search_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.get_nav_poi_search_req_t";
    }

    public get_nav_poi_search_req_t()
    {
    }

    public get_nav_poi_search_req_t(long routeid, String args, double self_lon, double self_lat, int coor_start,
            String wd, String city, int sn, int pn, int rn)
    {
        this.routeid = routeid;
        this.args = args;
        this.self_lon = self_lon;
        this.self_lat = self_lat;
        this.coor_start = coor_start;
        this.wd = wd;
        this.city = city;
        this.sn = sn;
        this.pn = pn;
        this.rn = rn;
    }

    public long getRouteid()
    {
        return this.routeid;
    }

    public void setRouteid(long routeid)
    {
        this.routeid = routeid;
    }

    public String getArgs()
    {
        return this.args;
    }

    public void setArgs(String args)
    {
        this.args = args;
    }

    public double getSelf_lon()
    {
        return this.self_lon;
    }

    public void setSelf_lon(double self_lon)
    {
        this.self_lon = self_lon;
    }

    public double getSelf_lat()
    {
        return this.self_lat;
    }

    public void setSelf_lat(double self_lat)
    {
        this.self_lat = self_lat;
    }

    public int getCoor_start()
    {
        return this.coor_start;
    }

    public void setCoor_start(int coor_start)
    {
        this.coor_start = coor_start;
    }

    public String getWd()
    {
        return this.wd;
    }

    public void setWd(String wd)
    {
        this.wd = wd;
    }

    public String getCity()
    {
        return this.city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public int getSn()
    {
        return this.sn;
    }

    public void setSn(int sn)
    {
        this.sn = sn;
    }

    public int getPn()
    {
        return this.pn;
    }

    public void setPn(int pn)
    {
        this.pn = pn;
    }

    public int getRn()
    {
        return this.rn;
    }

    public void setRn(int rn)
    {
        this.rn = rn;
    }

    /**
     * Compares all ten fields in turn through JceUtil.equals, doubles included, and stops at the
     * first field that differs.
     */
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        get_nav_poi_search_req_t p = (get_nav_poi_search_req_t) o;
        return (JceUtil.equals(this.routeid, p.routeid))
                && (JceUtil.equals(this.args, p.args))
                && (JceUtil.equals(this.self_lon, p.self_lon))
                && (JceUtil.equals(this.self_lat, p.self_lat))
                && (JceUtil.equals(this.coor_start, p.coor_start))
                && (JceUtil.equals(this.wd, p.wd))
                && (JceUtil.equals(this.city, p.city))
                && (JceUtil.equals(this.sn, p.sn))
                && (JceUtil.equals(this.pn, p.pn))
                && (JceUtil.equals(this.rn, p.rn));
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

    /**
     * Writes every field in tag order from 0 to 9; each tag must match the one readFrom uses for
     * that field, or values land in the wrong members when decoded.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.routeid, 0);
        _os.write(this.args, 1);
        _os.write(this.self_lon, 2);
        _os.write(this.self_lat, 3);
        _os.write(this.coor_start, 4);
        _os.write(this.wd, 5);
        _os.write(this.city, 6);
        _os.write(this.sn, 7);
        _os.write(this.pn, 8);
        _os.write(this.rn, 9);
    }

    public void readFrom(JceInputStream _is)
    {
        this.routeid = _is.read(this.routeid, 0, true);
        // Strings go through readString, which returns the decoded text and, unlike the numeric
        // reads, takes no default value.
        this.args = _is.readString(1, true);
        this.self_lon = _is.read(this.self_lon, 2, true);
        this.self_lat = _is.read(this.self_lat, 3, true);
        this.coor_start = _is.read(this.coor_start, 4, true);
        this.wd = _is.readString(5, true);
        this.city = _is.readString(6, true);
        // sn is the last required tag, so a stream that lacks any of tags 0 to 7 is rejected by
        // the decoder.
        this.sn = _is.read(this.sn, 7, true);
        // pn and rn are optional and pass their current values as defaults; on a fresh instance, a
        // stream without tags 8 and 9 leaves both at 0.
        this.pn = _is.read(this.pn, 8, false);
        this.rn = _is.read(this.rn, 9, false);
    }

    /**
     * Appends each of the ten fields with its name, indented by the given level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.routeid, "routeid");
        _ds.display(this.args, "args");
        _ds.display(this.self_lon, "self_lon");
        _ds.display(this.self_lat, "self_lat");
        _ds.display(this.coor_start, "coor_start");
        _ds.display(this.wd, "wd");
        _ds.display(this.city, "city");
        _ds.display(this.sn, "sn");
        _ds.display(this.pn, "pn");
        _ds.display(this.rn, "rn");
    }

    /**
     * Appends the values alone; every field except rn is followed by a separator.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.routeid, true);
        _ds.displaySimple(this.args, true);
        _ds.displaySimple(this.self_lon, true);
        _ds.displaySimple(this.self_lat, true);
        _ds.displaySimple(this.coor_start, true);
        _ds.displaySimple(this.wd, true);
        _ds.displaySimple(this.city, true);
        _ds.displaySimple(this.sn, true);
        _ds.displaySimple(this.pn, true);
        _ds.displaySimple(this.rn, false);
    }
}
