/*
 * Holds one route as a JCE struct: a coordinate string, a list of traffic segments, a travel time,
 * road names, a status and a description. writeTo and readFrom use tags 0 to 5 in the same order.
 * Tags 0 to 4 are required when reading, while description at tag 5 is optional and is written
 * only when it is non-null, so data without it still decodes. Two static lists act as element-type
 * templates, letting the input stream decode the generic lists at tags 1 and 3.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
	单条路线信息
	
*/
public final class single_route_info_t extends JceStruct implements Cloneable {

    /**
		xy坐标串
		
	*/
    public   String xys = "";

    /**
		交通信息
		
	*/
    public ArrayList<sub_traffic_info_t> traffic_infos = null;

    /**
		时间
		
	*/
    public   int traffic_time = 0;

    /**
		道路名称
		
	*/
    public  ArrayList<String> roads = null;

    /**
		路线的交通状态
		
	*/
    public   int traffic_status = 0;

    /**
		路线描述
		
	*/
    public   String description = "";

    public single_route_info_t() {
    }

    /**
     * Both lists are stored by reference, so later changes to the caller's lists show up in this
     * object.
     */
    public single_route_info_t(String xys, ArrayList<sub_traffic_info_t> traffic_infos, int traffic_time, ArrayList<String> roads, int traffic_status, String description) {
        this.xys = xys;
        this.traffic_infos = traffic_infos;
        this.traffic_time = traffic_time;
        this.roads = roads;
        this.traffic_status = traffic_status;
        this.description = description;
    }

    public String className() {
        return "ixladex.single_route_info_t";
    }

	public String fullClassName() {
		return "ixladex.single_route_info_t";
	}

	public String getXys() {
        return xys;
    }

    public void setXys(String xys) {
        this.xys = xys;
    }

    public ArrayList<sub_traffic_info_t> getTraffic_infos() {
        return traffic_infos;
    }

    public void setTraffic_infos(ArrayList<sub_traffic_info_t> traffic_infos) {
        this.traffic_infos = traffic_infos;
    }

    public int getTraffic_time() {
        return traffic_time;
    }

    public void setTraffic_time(int traffic_time) {
        this.traffic_time = traffic_time;
    }

    public ArrayList<String> getRoads() {
        return roads;
    }

    public void setRoads(ArrayList<String> roads) {
        this.roads = roads;
    }

    public int getTraffic_status() {
        return traffic_status;
    }

    public void setTraffic_status(int traffic_status) {
        this.traffic_status = traffic_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

	/**
	 * Compares all six fields with JceUtil.equals; a null argument yields false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			single_route_info_t s = (single_route_info_t) o;
			ret = (JceUtil.equals(this.xys , s.xys) &&
				JceUtil.equals(this.traffic_infos , s.traffic_infos) &&
				JceUtil.equals(this.traffic_time , s.traffic_time) &&
				JceUtil.equals(this.roads , s.roads) &&
				JceUtil.equals(this.traffic_status , s.traffic_status) &&
				JceUtil.equals(this.description , s.description));
		}
		
		return ret;
	}

	/**
	 * Logs a stack trace and returns 0 on every call, so every instance has the same hash.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is shallow: the clone and the original share the same traffic_infos and roads
	 * lists, so changing one list changes both.
	 */
	public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(xys, 0);
		_os.write(traffic_infos, 1);
		_os.write(traffic_time, 2);
		_os.write(roads, 3);
		_os.write(traffic_status, 4);
		// A null description is skipped, leaving tag 5 absent; readFrom reads that tag as
		// optional, so the pair stays consistent.
		if (null != description) {
			_os.write(description, 5);
		}
	}

	/**
	 * Created on the first readFrom with one empty sub_traffic_info_t, which tells the stream the
	 * element type of the list at tag 1.
	 */
	static ArrayList<sub_traffic_info_t> cache_traffic_infos;

	/**
	 * Created on the first readFrom with one empty string, which marks the list at tag 3 as a list
	 * of strings.
	 */
	static ArrayList<String> cache_roads;

	public void readFrom(JceInputStream _is) {
		xys =   _is.readString(0, true);
		if (cache_traffic_infos == null) {
			cache_traffic_infos = new ArrayList<sub_traffic_info_t>();
			sub_traffic_info_t cache_traffic_infos0 = new sub_traffic_info_t();
			cache_traffic_infos.add(cache_traffic_infos0);
		}
		// The decoded list replaces the field rather than filling the template, so the static
		// cache is never handed out to instances.
		traffic_infos =   (ArrayList<sub_traffic_info_t>) _is.read(cache_traffic_infos, 1, true);
		traffic_time = _is.read(traffic_time , 2, true);
		if (cache_roads == null) {
			cache_roads = new ArrayList<String>();
			cache_roads.add("");
		}
		// As at tag 1, the stream returns a new list built from the template's element type.
		roads =   (ArrayList<String>) _is.read(cache_roads, 3, true);
		traffic_status = _is.read(traffic_status , 4, true);
		// Passing false makes tag 5 optional, matching writeTo, which omits it when description is
		// null.
		description =   _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.xys, "xys");
		_ds.display(this.traffic_infos, "traffic_infos");
		_ds.display(this.traffic_time, "traffic_time");
		_ds.display(this.roads, "roads");
		_ds.display(this.traffic_status, "traffic_status");
		_ds.display(this.description, "description");
	}

	/**
	 * Only the last field passes false, marking the end of the field list.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.xys, true);
		_ds.displaySimple(this.traffic_infos, true);
		_ds.displaySimple(this.traffic_time, true);
		_ds.displaySimple(this.roads, true);
		_ds.displaySimple(this.traffic_status, true);
		_ds.displaySimple(this.description, false);
	}

}
