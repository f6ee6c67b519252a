/*
 * Carries the result of a POI search: an error code, a type code, and two
 * sps_poi_search_basic_info_t values held as start_info and dest_info. All four fields are written
 * and read under JCE tags 0 to 3, and each is required on reading. The nested values are decoded
 * against static prototypes that readFrom creates on first use. equals compares all four fields
 * and leaves the nested values to their own comparison.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_search_info_t extends JceStruct implements Cloneable {

	public int error = 0;
	/**
	 * type defaults to 21 rather than 0; a decoded instance always replaces it, because tag 1 is
	 * required and must be present.
	 */
	public int type = 21;
	public sps_poi_search_basic_info_t start_info = null;
	public sps_poi_search_basic_info_t dest_info = null;

	public String className() {
		return "ixladex.sps_poi_search_info_t";
	}

	public String fullClassName() {
		return "ixladex.sps_poi_search_info_t";
	}

	public sps_poi_search_info_t() {
	}

	public sps_poi_search_info_t(int error, int type,
			sps_poi_search_basic_info_t start_info,
			sps_poi_search_basic_info_t dest_info) {
		this.error = error;
		this.type = type;
		this.start_info = start_info;
		this.dest_info = dest_info;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public sps_poi_search_basic_info_t getStart_info() {
		return start_info;
	}

	public void setStart_info(sps_poi_search_basic_info_t start_info) {
		this.start_info = start_info;
	}

	public sps_poi_search_basic_info_t getDest_info() {
		return dest_info;
	}

	public void setDest_info(sps_poi_search_basic_info_t dest_info) {
		this.dest_info = dest_info;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_poi_search_info_t t = (sps_poi_search_info_t) o;
		return (JceUtil.equals(this.error, t.error)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.start_info, t.start_info) && JceUtil
				.equals(this.dest_info, t.dest_info));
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
		// error and type come before the nested structs so that the tag order 0 to 3 matches
		// readFrom.
		_os.write(error, 0);
		_os.write(type, 1);
		_os.write(start_info, 2);
		_os.write(dest_info, 3);
	}

	static sps_poi_search_basic_info_t defaultStartInfo;

	static sps_poi_search_basic_info_t defaultDestInfo;

	public void readFrom(JceInputStream _is) {
		this.error = _is.read(this.error, 0, true);
		this.type = _is.read(this.type, 1, true);
		// Created once on the first decode and reused by every instance for reading tag 2.
		if (defaultStartInfo == null) {
			defaultStartInfo = new sps_poi_search_basic_info_t();
		}
		this.start_info = (sps_poi_search_basic_info_t) _is.read(
				defaultStartInfo, 2, true);
		if (defaultDestInfo == null) {
			defaultDestInfo = new sps_poi_search_basic_info_t();
		}
		this.dest_info = (sps_poi_search_basic_info_t) _is.read(
				defaultDestInfo, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(error, "error");
		_ds.display(type, "type");
		_ds.display(start_info, "start_info");
		_ds.display(dest_info, "dest_info");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(error, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(start_info, true);
		// dest_info is the last value, so it passes false and gets no trailing separator.
		_ds.displaySimple(dest_info, false);
	}

}
