/*
 * Holds one location reply record and converts it to and from JCE tagged binary form. writeTo
 * emits error, name, location_id, type, bound and traffic_infos under tags 0 to 5, and readFrom
 * reads the same tags back, all marked required. Reading the two lists relies on static prototype
 * lists that readFrom builds on its first call and reuses afterwards. display and displaySimple
 * render the same six fields as text, and clone gives a shallow copy that shares both lists with
 * the original.
 */
package ixladex;

import java.util.ArrayList;

public final class location_response_t extends com.qq.taf.jce.JceStruct implements Cloneable {
    public int error = 0;
    public String name = "";
    public String location_id = "";
    public int type = 0;
    /**
     * bound and traffic_infos start as null rather than empty lists, and stay null until set,
     * constructed or read.
     */
    public java.util.ArrayList<Double> bound = null;
    public java.util.ArrayList<traffic_info_t> traffic_infos = null;

    public location_response_t()
    {
    }

    /**
     * Both lists are stored by reference, so later changes made through the caller's lists show
     * through this object.
     */
    public location_response_t(int error, String name, String location_id, int type, java.util.ArrayList<Double> bound, java.util.ArrayList<traffic_info_t> traffic_infos)
    {
        this.error = error;
        this.name = name;
        this.location_id = location_id;
        this.type = type;
        this.bound = bound;
        this.traffic_infos = traffic_infos;
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getLocation_id()
    {
        return location_id;
    }

    public void setLocation_id(String location_id)
    {
        this.location_id = location_id;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public ArrayList<Double> getBound()
    {
        return bound;
    }

    public void setBound(ArrayList<Double> bound)
    {
        this.bound = bound;
    }

    public ArrayList<traffic_info_t> getTraffic_infos()
    {
        return traffic_infos;
    }

    public void setTraffic_infos(ArrayList<traffic_info_t> traffic_infos)
    {
        this.traffic_infos = traffic_infos;
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares all six fields pairwise with JceUtil.equals, after casting the argument
        // straight to location_response_t; a null argument gives false.
        if (null != o)
        {
            location_response_t p = (location_response_t) o;
            return (com.qq.taf.jce.JceUtil.equals(this.error, p.error)
                    && com.qq.taf.jce.JceUtil.equals(this.name, p.name)
                    && com.qq.taf.jce.JceUtil.equals(this.location_id, p.location_id)
                    && com.qq.taf.jce.JceUtil.equals(this.type, p.type)
                    && com.qq.taf.jce.JceUtil
                    .equals(this.bound, p.bound)
                    && com.qq.taf.jce.JceUtil.equals(this.traffic_infos, p.traffic_infos));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Every call prints a stack trace and returns 0, so all instances share one hash value
        // whatever their fields hold.
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    public String className()
    {
        return "ixladex.location_response_t";
    }

    public String fullClassName()
    {
        return "ixladex.location_response_t";
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // Each field's tag number here must match the one used in readFrom and by the peer that
        // decodes the bytes; changing a number changes the wire format.
        _os.write(error, 0);
        _os.write(name, 1);
        _os.write(location_id, 2);
        _os.write(type, 3);
        _os.write(bound, 4);
        _os.write(traffic_infos, 5);
    }

    // Prototype lists whose single element tells the stream the element type.
    static ArrayList<Double> cache_bound;
    static ArrayList<traffic_info_t> cache_traffic_infos;

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        this.error = _is.read(this.error, 0, true);
        this.name = _is.readString(1, true);
        this.location_id = _is.readString(2, true);
        this.type = _is.read(this.type, 3, true);
        // The prototypes are static, built on the first readFrom and then shared by every
        // instance. Each holds a single element, 0.0 or a fresh traffic_info_t, that only shows
        // the element type.
        if (null == cache_bound)
        {
            cache_bound = new java.util.ArrayList<Double>();
            Double elem = 0.0;
            cache_bound.add(elem);
        }
        // The list read from the stream is cast back to its element type before it replaces
        // this.bound.
        this.bound = (java.util.ArrayList<Double>) _is.read(cache_bound, 4, true);
        if (null == cache_traffic_infos)
        {
            cache_traffic_infos = new ArrayList<traffic_info_t>();
            traffic_info_t elem = new traffic_info_t();
            cache_traffic_infos.add(elem);
        }
        this.traffic_infos = (java.util.ArrayList<traffic_info_t>) _is.read(cache_traffic_infos, 5, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.error, "error");
        _ds.display(this.name, "name");
        _ds.display(this.location_id, "location_id");
        _ds.display(this.type, "type");
        _ds.display(this.bound, "bound");
        _ds.display(this.traffic_infos, "traffic_infos");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Passes true after every field but the last, so separators fall between the six values
        // and none trails traffic_infos.
        _ds.displaySimple(this.error, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.location_id, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.bound, true);
        _ds.displaySimple(this.traffic_infos, false);
    }

    @Override
    public Object clone()
    {
        // Object.clone makes a shallow copy, so the new instance shares bound and traffic_infos
        // with this one. The catch only runs if cloning is unsupported, which implementing
        // Cloneable rules out, and then null is returned.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
}
