/*
 * Holds one POI search response, a status, a count and a list of POI entries, encoded under JCE
 * tags 0, 1 and 2. writeTo and readFrom must use matching tags. On reading, the status is optional
 * while the count and the list are required. readFrom lazily builds static prototype objects once
 * per class and reuses them on every later call to tell the stream what types to decode.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_res_t extends JceStruct implements Cloneable {

	public sps_status_t res_status = null;
	/**
	 * poi_num is decoded separately from poi_infos, so nothing here keeps it equal to the list's
	 * size.
	 */
	public int poi_num = 0;
	public java.util.ArrayList<sps_poi_info_t> poi_infos = null;

	public String className() {
		return "ixladex.sps_poi_res_t";
	}

	public String fullClassName() {
		return "ixladex.sps_poi_res_t";
	}

	public sps_poi_res_t() {
	}

	public sps_poi_res_t(sps_status_t res_status, int poi_num,
			java.util.ArrayList<sps_poi_info_t> poi_infos) {
		this.res_status = res_status;
		this.poi_num = poi_num;
		this.poi_infos = poi_infos;
	}

	public sps_status_t getRes_status() {
		return res_status;
	}

	public void setRes_status(sps_status_t res_status) {
		this.res_status = res_status;
	}

	public int getPoi_num() {
		return poi_num;
	}

	public void setPoi_num(int poi_num) {
		this.poi_num = poi_num;
	}

	public java.util.ArrayList<sps_poi_info_t> getPoi_infos() {
		return poi_infos;
	}

	public void setPoi_infos(java.util.ArrayList<sps_poi_info_t> poi_infos) {
		this.poi_infos = poi_infos;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_poi_res_t t = (sps_poi_res_t) o;
		return (JceUtil.equals(this.res_status, t.res_status)
				&& JceUtil.equals(this.poi_num, t.poi_num) && JceUtil.equals(
				this.poi_infos, t.poi_infos));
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
		// res_status is omitted when null, which matches its optional read at tag 0.
		if (null != res_status) {
			_os.write(res_status, 0);
		}
		_os.write(poi_num, 1);
		_os.write(poi_infos, 2);
	}

	/**
	 * Shared by all instances as the type template for reading tag 0; it is created on the first
	 * readFrom.
	 */
	static sps_status_t defaultResStatus;

	static java.util.ArrayList<sps_poi_info_t> defaultPoiInfos;

	public void readFrom(JceInputStream _is) {
		if (defaultResStatus == null) {
			defaultResStatus = new sps_status_t();
		}
		this.res_status = (sps_status_t) _is.read(defaultResStatus, 0, false);
		this.poi_num = _is.read(this.poi_num, 1, true);
		// The one blank element in this prototype list serves as the template from which the
		// stream decodes each entry of tag 2.
		if (defaultPoiInfos == null) {
			defaultPoiInfos = new java.util.ArrayList<sps_poi_info_t>();
			sps_poi_info_t tmp0 = new sps_poi_info_t();
			defaultPoiInfos.add(tmp0);
		}
		this.poi_infos = (java.util.ArrayList<sps_poi_info_t>) _is.read(
				defaultPoiInfos, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(res_status, "res_status");
		_ds.display(poi_num, "poi_num");
		_ds.display(poi_infos, "poi_infos");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(res_status, true);
		_ds.displaySimple(poi_num, true);
		_ds.displaySimple(poi_infos, false);
	}

}
