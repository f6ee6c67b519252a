/*
 * Holds a status record and a poi_info record and converts them to and from the JCE tagged binary
 * form under tags 0 and 1. writeTo and readFrom must agree on those tag numbers, and readFrom
 * decodes the nested records through static prototype objects that are built on first use. equals,
 * display and displaySimple all walk the same two fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_dt_res_t extends JceStruct implements Cloneable {

	public String className() {
		return "ixladex.sps_dt_res_t";
	}
	
	public String fullClassName() {
		return "ixladex.sps_dt_res_t";
	}

	public sps_dt_res_t() {
	}
	
	public sps_dt_res_t(sps_status_t res_status, sps_poi_info_t poi_info) {
		this.res_status = res_status;
		this.poi_info = poi_info;
	}
	
	public sps_status_t getRes_status() {
		return res_status;
	}

	public void setRes_status(sps_status_t res_status) {
		this.res_status = res_status;
	}

	public sps_poi_info_t getPoi_info() {
		return poi_info;
	}

	public void setPoi_info(sps_poi_info_t poi_info) {
		this.poi_info = poi_info;
	}
	
	public sps_status_t res_status = null;
	public sps_poi_info_t poi_info = null;
	
	/**
	 * Compares the two fields through JceUtil.equals and short-circuits on the first mismatch; a
	 * null argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (null != o) {
			sps_dt_res_t that = (sps_dt_res_t) o;
			ret = (JceUtil.equals(this.res_status, that.res_status))
					&& (JceUtil.equals(this.poi_info, that.poi_info));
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
	 * This method copies nothing beyond what super.clone copies; if that call throws, the
	 * assertion trips when assertions are enabled, and otherwise null is returned.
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
		
	public void writeTo(JceOutputStream _os) {
		// res_status is optional on the wire: when it is null, tag 0 is left out, and readFrom
		// reads tag 0 with the required flag off.
		if (null != res_status) { 
			_os.write(res_status, 0);
		}
		_os.write(poi_info, 1);
    }

	/**
	 * Prototypes shared by every instance and created lazily by readFrom; the stream uses them
	 * only as the type to decode for tags 0 and 1.
	 */
	static sps_status_t statusTemplate = null;
	static sps_poi_info_t poiInfoTemplate = null;
	
	public void readFrom(JceInputStream _is) {
		if(statusTemplate == null) {
			statusTemplate = new sps_status_t();
		}
		res_status = (sps_status_t) _is.read(statusTemplate, 0, false);
		
		if(poiInfoTemplate == null) {
			poiInfoTemplate = new sps_poi_info_t();
		}
		
		// Tag 1 is read with the required flag set, unlike tag 0 above.
		poi_info = (sps_poi_info_t) _is.read(poiInfoTemplate, 1, true);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(res_status, "res_status");
		_ds.display(poi_info, "poi_info");
	}

	/**
	 * The separator flag is true for every field except the last, and that pattern must be kept if
	 * fields are added.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(res_status, true);
		_ds.displaySimple(poi_info, false);
	}

}
