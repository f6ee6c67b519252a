/*
 * Groups two sps_poi_search_basic_detail_t values, one for the start and one for the destination,
 * and encodes them as nested JCE structs under tags 0 and 1. writeTo emits both without a null
 * check, and readFrom requires both tags. Each one is decoded against a static prototype instance
 * that is created lazily on the first read and then shared by every instance.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_search_detail_t extends JceStruct implements Cloneable {

	public sps_poi_search_basic_detail_t start_detail = null;
	public sps_poi_search_basic_detail_t dest_detail = null;

	public String className() {
		return "ixladex.sps_poi_search_detail_t";
	}

	public String fullClassName() {
		return "ixladex.sps_poi_search_detail_t";
	}

	public sps_poi_search_detail_t() {
	}

	public sps_poi_search_detail_t(
			sps_poi_search_basic_detail_t start_detail,
			sps_poi_search_basic_detail_t dest_detail) {
		this.start_detail = start_detail;
		this.dest_detail = dest_detail;
	}

	public sps_poi_search_basic_detail_t getStart_detail() {
		return start_detail;
	}

	public void setStart_detail(sps_poi_search_basic_detail_t start_detail) {
		this.start_detail = start_detail;
	}

	public sps_poi_search_basic_detail_t getDest_detail() {
		return dest_detail;
	}

	public void setDest_detail(sps_poi_search_basic_detail_t dest_detail) {
		this.dest_detail = dest_detail;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_poi_search_detail_t t = (sps_poi_search_detail_t) o;
		return (JceUtil.equals(this.start_detail, t.start_detail) && JceUtil
				.equals(this.dest_detail, t.dest_detail));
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

	/**
	 * Tags are written in the same ascending order in which readFrom consumes them.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(start_detail, 0);
		_os.write(dest_detail, 1);
	}

	/**
	 * Template for the struct decoded at tag 0, built once and shared by all instances.
	 */
	static sps_poi_search_basic_detail_t defaultStartDetail;

	static sps_poi_search_basic_detail_t defaultDestDetail;

	public void readFrom(JceInputStream _is) {
		if (defaultStartDetail == null) {
			defaultStartDetail = new sps_poi_search_basic_detail_t();
		}
		// Required: a stream without tag 0 fails to decode here, even though every field inside
		// the nested struct is itself optional.
		this.start_detail = (sps_poi_search_basic_detail_t) _is.read(
				defaultStartDetail, 0, true);
		if (defaultDestDetail == null) {
			defaultDestDetail = new sps_poi_search_basic_detail_t();
		}
		this.dest_detail = (sps_poi_search_basic_detail_t) _is.read(
				defaultDestDetail, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(start_detail, "start_detail");
		_ds.display(dest_detail, "dest_detail");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(start_detail, true);
		// dest_detail passes false as the final field, so no separator trails it.
		_ds.displaySimple(dest_detail, false);
	}

}
