/*
 * Aggregates a base info record, a gas record, a park record and a detail flag, and serializes
 * them under JCE tags 0, 1, 2 and 10. Only tag 0 is written unconditionally and read as required.
 * The gas and park records are skipped on write when they are null and are read as optional, and
 * is_detail is read as optional. readFrom reuses three static prototypes that are created the
 * first time they are needed.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_info_t extends JceStruct implements Cloneable {

	public String className() {
		return "ixladex.sps_poi_info_t";
	}
	
	public String fullClassName() {
		return "ixladex.sps_poi_info_t";
	}

	public sps_poi_info_t() {
	}
	
	/**
	 * Stores the given records by reference; gas_info and park_info may be null, which writeTo
	 * handles by omitting their tags.
	 */
	public sps_poi_info_t(sps_poi_base_info_t poi_base_info, sps_gas_info_t gas_info, sps_park_info_t park_info, boolean is_detail) {
		this.poi_base_info = poi_base_info;
		this.gas_info = gas_info;
		this.park_info = park_info;
		this.is_detail = is_detail;
	}
	
	public sps_poi_base_info_t getPoi_base_info() {
		return poi_base_info;
	}

	public void setPoi_base_info(sps_poi_base_info_t poi_base_info) {
		this.poi_base_info = poi_base_info;
	}

	public sps_gas_info_t getGas_info() {
		return gas_info;
	}

	public void setGas_info(sps_gas_info_t gas_info) {
		this.gas_info = gas_info;
	}

	public sps_park_info_t getPark_info() {
		return park_info;
	}

	public void setPark_info(sps_park_info_t park_info) {
		this.park_info = park_info;
	}

	public boolean getIs_detail() {
		return is_detail;
	}

	public void setIs_detail(boolean is_detail) {
		this.is_detail = is_detail;
	}

	public sps_poi_base_info_t poi_base_info = null;
	public sps_gas_info_t gas_info = null;
	public sps_park_info_t park_info = null;
	public boolean is_detail = false;
	
	/**
	 * Compares the four fields in tag order through JceUtil.equals and stops at the first
	 * mismatch; a null argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (null != o) {
			sps_poi_info_t that = (sps_poi_info_t) o;
			ret = (JceUtil.equals(this.poi_base_info, that.poi_base_info))
					&& (JceUtil.equals(this.gas_info, that.gas_info))
					&& (JceUtil.equals(this.park_info, that.park_info))
					&& (JceUtil.equals(this.is_detail, that.is_detail));
		}
		return ret;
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
	 * This method copies nothing beyond what super.clone copies, so the nested records are not
	 * duplicated here; if the call throws, the assertion trips when assertions are enabled, and
	 * otherwise null is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	/**
	 * Tags 3 to 9 are unused here, and is_detail sits at tag 10 on both the write side and the
	 * read side, so changing only one side breaks the round trip.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(poi_base_info, 0);
		if (null != gas_info) { 
			_os.write(gas_info, 1);
		}
		if (null != park_info) { 
			_os.write(park_info, 2);
		}
		_os.write(is_detail, 10);
    }

	/**
	 * Prototypes shared by all instances and built lazily in readFrom; the stream uses them as the
	 * types to decode for tags 0, 1 and 2.
	 */
	static sps_poi_base_info_t poiBaseInfoTemplate = null;
	static sps_gas_info_t gasInfoTemplate = null;
	static sps_park_info_t parkInfoTemplate = null;
	
	public void readFrom(JceInputStream _is) {
		if(poiBaseInfoTemplate == null) {
			poiBaseInfoTemplate = new sps_poi_base_info_t();
		}
		poi_base_info = (sps_poi_base_info_t) _is.read(poiBaseInfoTemplate, 0, true);
		
		if(gasInfoTemplate == null) {
			gasInfoTemplate = new sps_gas_info_t();
		}
		
		// Read as optional, matching writeTo, which omits tag 1 when gas_info is null.
		gas_info = (sps_gas_info_t) _is.read(gasInfoTemplate, 1, false);
		
		if(parkInfoTemplate == null) {
			parkInfoTemplate = new sps_park_info_t();
		}
		
		// Read as optional, matching writeTo, which omits tag 2 when park_info is null.
		park_info = (sps_park_info_t) _is.read(parkInfoTemplate, 2, false);
		
		// The current is_detail value is passed in as the starting value for the read of tag 10.
		is_detail = _is.read(is_detail, 10, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(poi_base_info, "poi_base_info");
		_ds.display(gas_info, "gas_info");
		_ds.display(park_info, "park_info");
		_ds.display(is_detail, "is_detail");
	}

	/**
	 * The separator flag is true for every field except is_detail, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(poi_base_info, true);
		_ds.displaySimple(gas_info, true);
		_ds.displaySimple(park_info, true);
		_ds.displaySimple(is_detail, false);
	}

}
