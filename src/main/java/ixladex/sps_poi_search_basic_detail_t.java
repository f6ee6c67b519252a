/*
 * Pairs a list of POI entries with a list of sps_provance_info_t entries and encodes them under
 * JCE tags 0 and 1. Both tags are optional in both directions: writeTo skips a null list, and
 * readFrom accepts a stream that lacks either one. Static prototype lists are built lazily on the
 * first readFrom and shared across instances. Each carries one blank element so the stream knows
 * which element type to decode.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_search_basic_detail_t extends JceStruct implements Cloneable {

	public java.util.ArrayList<sps_poi_info_t> pois = null;
	public java.util.ArrayList<sps_provance_info_t> provances = null;

	public String className() {
		return "ixladex.sps_poi_search_basic_detail_t";
	}

	public String fullClassName() {
		return "ixladex.sps_poi_search_basic_detail_t";
	}

	public sps_poi_search_basic_detail_t() {
	}

	public sps_poi_search_basic_detail_t(
			java.util.ArrayList<sps_poi_info_t> pois,
			java.util.ArrayList<sps_provance_info_t> provances) {
		this.pois = pois;
		this.provances = provances;
	}

	public java.util.ArrayList<sps_poi_info_t> getPois() {
		return pois;
	}

	public void setPois(java.util.ArrayList<sps_poi_info_t> pois) {
		this.pois = pois;
	}

	public java.util.ArrayList<sps_provance_info_t> getProvances() {
		return provances;
	}

	public void setProvances(
			java.util.ArrayList<sps_provance_info_t> provances) {
		this.provances = provances;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_poi_search_basic_detail_t t = (sps_poi_search_basic_detail_t) o;
		return (JceUtil.equals(this.pois, t.pois) && JceUtil.equals(
				this.provances, t.provances));
	}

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
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Skipping a null list here relies on readFrom treating tags 0 and 1 as optional.
		if (null != pois) {
			_os.write(pois, 0);
		}
		if (null != provances) {
			_os.write(provances, 1);
		}
	}

	static java.util.ArrayList<sps_poi_info_t> defaultPois;

	static java.util.ArrayList<sps_provance_info_t> defaultProvances;

	public void readFrom(JceInputStream _is) {
		// Built only once, so every later readFrom reuses the same prototype, and any change to it
		// would affect every later decode.
		if (defaultPois == null) {
			defaultPois = new java.util.ArrayList<sps_poi_info_t>();
			sps_poi_info_t tmp0 = new sps_poi_info_t();
			defaultPois.add(tmp0);
		}
		// The list at tag 0 is decoded against the prototype's element type; a missing tag does
		// not fail because this read is optional.
		this.pois = (java.util.ArrayList<sps_poi_info_t>) _is.read(defaultPois,
				0, false);
		if (defaultProvances == null) {
			defaultProvances = new java.util.ArrayList<sps_provance_info_t>();
			sps_provance_info_t tmp1 = new sps_provance_info_t();
			defaultProvances.add(tmp1);
		}
		this.provances = (java.util.ArrayList<sps_provance_info_t>) _is.read(
				defaultProvances, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(pois, "pois");
		_ds.display(provances, "provances");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(pois, true);
		// provances passes false because it is the last field and needs no trailing separator.
		_ds.displaySimple(provances, false);
	}

}
