/*
 * Holds a search response under JCE tags 0 to 5: a status, the returned POI count and list, a
 * total, an optional province list and a type code. Only tags 1 and 2 are required when reading;
 * the status, total, provinces and type may be absent. writeTo leaves out tags 0 and 4 when those
 * fields are null, which matches the optional reads. readFrom builds three static prototypes on
 * first use so the reader knows the type behind each struct or list tag.
 */
package ixladex;

import java.util.ArrayList;

public final class sps_rn_res_t extends com.qq.taf.jce.JceStruct implements
		Cloneable {

	public String className() {
		return "ixladex.sps_rn_res_t";
	}

	public String fullClassName() {
		return "ixladex.sps_rn_res_t";
	}

	public sps_status_t res_status = null;

	public sps_status_t getRes_status() {
		return res_status;
	}

	public void setRes_status(sps_status_t res_status) {
		this.res_status = res_status;
	}

	public int poi_num = 0;

	public int getPoi_num() {
		return poi_num;
	}

	public void setPoi_num(int poi_num) {
		this.poi_num = poi_num;
	}

	public ArrayList<sps_poi_info_t> poi_infos = null;

	public ArrayList<sps_poi_info_t> getPoi_infos() {
		return poi_infos;
	}

	public void setPoi_infos(ArrayList<sps_poi_info_t> poi_infos) {
		this.poi_infos = poi_infos;
	}

	/**
	 * 需要输出的数据总数
	 */
	public int poi_total = 0;

	public int getPoi_total() {
		return poi_total;
	}

	public void setPoi_total(int poi_total) {
		this.poi_total = poi_total;
	}

	/**
	 * 需要确认的省份信息
	 */
	public ArrayList<sps_provance_info_t> provances = null;

	public ArrayList<sps_provance_info_t> getProvances() {
		return provances;
	}

	public void setProvances(ArrayList<sps_provance_info_t> provances) {
		this.provances = provances;
	}

	public int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public sps_rn_res_t() {
	}

	public sps_rn_res_t(sps_status_t res_status, int poi_num,
			ArrayList<sps_poi_info_t> poi_infos, int poi_total,
			ArrayList<sps_provance_info_t> provances, int type) {
		this.res_status = res_status;
		this.poi_num = poi_num;
		this.poi_infos = poi_infos;
		this.poi_total = poi_total;
		this.provances = provances;
		this.type = type;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_rn_res_t t = (sps_rn_res_t) o;
		return (com.qq.taf.jce.JceUtil.equals(this.res_status, t.res_status)
				&& com.qq.taf.jce.JceUtil.equals(this.poi_num, t.poi_num)
				&& com.qq.taf.jce.JceUtil.equals(this.poi_infos, t.poi_infos)
				&& com.qq.taf.jce.JceUtil.equals(this.poi_total, t.poi_total)
				&& com.qq.taf.jce.JceUtil.equals(this.provances, t.provances) && com.qq.taf.jce.JceUtil
				.equals(this.type, t.type));
	}

	/**
	 * Prints a stack trace on every call and returns 0 for every instance, so equality depends on
	 * equals alone.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: both lists and the status object are shared with the original.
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

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != res_status)
			_os.write(res_status, 0);
		_os.write(poi_num, 1);
		_os.write(poi_infos, 2);
		_os.write(poi_total, 3);
		// A null province list skips tag 4 entirely. The reading side takes tag 4 with required
		// false, so decoding still succeeds.
		if (null != provances)
			_os.write(provances, 4);

		_os.write(type, 5);

	}

	/**
	 * Prototypes for the reader: one status struct, plus one-element lists of sps_poi_info_t and
	 * sps_provance_info_t. They are created lazily and shared by all instances.
	 */
	static sps_status_t defaultStatus;
	static ArrayList<sps_poi_info_t> defaultPoiInfos;
	static ArrayList<sps_provance_info_t> defaultProvances;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (defaultStatus == null) {
			defaultStatus = new sps_status_t();
		}
		res_status = (sps_status_t) _is.read(defaultStatus, 0, false);
		poi_num = _is.read(poi_num, 1, true);
		if (defaultPoiInfos == null) {
			defaultPoiInfos = new ArrayList<sps_poi_info_t>();
			sps_poi_info_t tmpsps_poi_info_t = new sps_poi_info_t();
			defaultPoiInfos.add(tmpsps_poi_info_t);
		}
		poi_infos = (ArrayList<sps_poi_info_t>) _is.read(defaultPoiInfos, 2,
				true);
		// poi_total and type are optional on read; each passes the current field value in as the
		// fallback.
		poi_total = _is.read(poi_total, 3, false);
		if (defaultProvances == null) {
			defaultProvances = new ArrayList<sps_provance_info_t>();
			sps_provance_info_t tmpsps_provance_info_t = new sps_provance_info_t();
			defaultProvances.add(tmpsps_provance_info_t);
		}
		// Each province entry decodes through sps_provance_info_t.readFrom, which requires all
		// four of its own tags.
		provances = (ArrayList<sps_provance_info_t>) _is.read(defaultProvances,
				4, false);
		type = _is.read(type, 5, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(res_status, "res_status");
		_ds.display(poi_num, "poi_num");
		_ds.display(poi_infos, "poi_infos");
		_ds.display(poi_total, "poi_total");
		_ds.display(provances, "provances");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(res_status, true);
		_ds.displaySimple(poi_num, true);
		_ds.displaySimple(poi_infos, true);
		_ds.displaySimple(poi_total, true);
		_ds.displaySimple(provances, true);
		_ds.displaySimple(type, false);
	}

}
