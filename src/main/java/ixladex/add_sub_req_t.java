/*
 * Carries a gas station and a list of integer oil entries as a JCE struct under tags 0 and 1.
 * writeTo and readFrom must agree on those tags. readFrom decodes both fields as required, using
 * class-wide template objects that are created on the first read and then shared by every
 * instance. display and displaySimple render the same two fields as text into a caller's
 * StringBuilder.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class add_sub_req_t extends JceStruct implements Cloneable 
{

	/**
	 * Template handed to the stream reader so it knows which struct type to decode at tag 0. It is
	 * created lazily on the first readFrom and shared by all instances.
	 */
	static gpc_gas_station_basic_t cache_gas_station = null;

	/**
	 * Template list whose single Integer element gives the reader the element type for tag 1. Like
	 * cache_gas_station, it is built once per class, not per object.
	 */
	static java.util.ArrayList<Integer> cache_oil_list;
	
    public gpc_gas_station_basic_t gas_station = null;

    public java.util.ArrayList<Integer> oil_list = null;

    public String className()
    {
        return "ixladex.add_sub_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.add_sub_req_t";
    }


    public add_sub_req_t ()
    {
    }


    public add_sub_req_t (gpc_gas_station_basic_t gas_station, java.util.ArrayList<Integer> oil_list)
    {
        this.gas_station = gas_station;
        this.oil_list = oil_list;
    }


    public gpc_gas_station_basic_t getGas_station()
    {
        return gas_station;
    }

    public void setGas_station(gpc_gas_station_basic_t gas_station)
    {
        this.gas_station = gas_station;
    }

    public java.util.ArrayList<Integer> getOil_list()
    {
        return oil_list;
    }

    public void setOil_list(java.util.ArrayList<Integer> oil_list)
    {
        this.oil_list = oil_list;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        add_sub_req_t t = (add_sub_req_t) o;
        return (JceUtil.equals(this.gas_station, t.gas_station))
            && (JceUtil.equals(this.oil_list, t.oil_list));
    }

    public int hashCode()
    {
       try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; //impossible
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) 
    {
        // These tag numbers must match the ones readFrom uses. Both fields are written without a
        // null check.
        _os.write(this.gas_station, 0);
        _os.write(this.oil_list, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_gas_station == null) {
            cache_gas_station = new gpc_gas_station_basic_t();
        }
        // The decoded struct replaces gas_station; the cached object is passed only as the
        // template argument.
        this.gas_station =(gpc_gas_station_basic_t) _is.read(cache_gas_station, 0, true);
        if ( cache_oil_list == null) {
            // one sample element tells the reader the element type
            cache_oil_list = new java.util.ArrayList();
                Integer defaultOil =0;
            cache_oil_list.add(defaultOil);
        }
        // The unchecked cast relies on the template's Integer element, so the decoded list holds
        // Integer values.
        this.oil_list =(java.util.ArrayList<Integer>) _is.read(cache_oil_list, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.gas_station, "gas_station");
        _ds.display(this.oil_list, "oil_list");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True asks for a separator after gas_station; the last field passes false.
        _ds.displaySimple(this.gas_station, true);
        _ds.displaySimple(this.oil_list, false);
    }
}
