/*
 * Holds one POI search request and converts it to and from the JCE tagged binary format. writeTo
 * emits each field under tags 0 to 6, and readFrom reads the same tags back in the same order, so
 * the two must change together. On reading, type and need_detail are the only optional tags.
 * display and displaySimple render the fields in that same order for logging, and equals compares
 * all seven fields.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_req_t extends JceStruct implements Cloneable {

	public java.lang.String wd = "";
	public java.lang.String type = "";
	public java.lang.String city = "";
	/**
	 * nj starts at 1 and need_detail at true, so a freshly built request is not the same as one
	 * whose fields are all zero or false.
	 */
	public int nj = 1;
	public int pn = 0;
	public int rn = 0;
	public boolean need_detail = true;

	public String className() {
		return "ixladex.sps_poi_req_t";
	}

	public String fullClassName() {
		return "ixladex.sps_poi_req_t";
	}

	public sps_poi_req_t() {
	}

	public sps_poi_req_t(java.lang.String wd, java.lang.String type,
			java.lang.String city, int nj, int pn, int rn, boolean need_detail) {
		this.wd = wd;
		this.type = type;
		this.city = city;
		this.nj = nj;
		this.pn = pn;
		this.rn = rn;
		this.need_detail = need_detail;
	}

	public java.lang.String getWd() {
		return wd;
	}

	public void setWd(java.lang.String wd) {
		this.wd = wd;
	}

	public java.lang.String getType() {
		return type;
	}

	public void setType(java.lang.String type) {
		this.type = type;
	}

	public java.lang.String getCity() {
		return city;
	}

	public void setCity(java.lang.String city) {
		this.city = city;
	}

	public int getNj() {
		return nj;
	}

	public void setNj(int nj) {
		this.nj = nj;
	}

	public int getPn() {
		return pn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}

	public int getRn() {
		return rn;
	}

	public void setRn(int rn) {
		this.rn = rn;
	}

	public boolean getNeed_detail() {
		return need_detail;
	}

	public void setNeed_detail(boolean need_detail) {
		this.need_detail = need_detail;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_poi_req_t t = (sps_poi_req_t) o;
		return (JceUtil.equals(this.wd, t.wd)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.city, t.city)
				&& JceUtil.equals(this.nj, t.nj)
				&& JceUtil.equals(this.pn, t.pn)
				&& JceUtil.equals(this.rn, t.rn) && JceUtil.equals(
				this.need_detail, t.need_detail));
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
		_os.write(wd, 0);
		// type is the only field skipped when null; readFrom reads tag 1 as optional, so a stream
		// without it still decodes.
		if (null != type) {
			_os.write(type, 1);
		}
		_os.write(city, 2);
		_os.write(nj, 3);
		_os.write(pn, 4);
		_os.write(rn, 5);
		_os.write(need_detail, 6);
	}

	public void readFrom(JceInputStream _is) {
		// Tags 0, 2, 3, 4 and 5 are required, so a stream lacking any of them fails to decode,
		// while tags 1 and 6 may be absent.
		this.wd = _is.readString(0, true);
		this.type = _is.readString(1, false);
		this.city = _is.readString(2, true);
		// Passing the current field value tells the stream the expected type. For optional tag 6
		// it is also the value kept when the tag is missing, so need_detail stays true by default.
		this.nj = _is.read(this.nj, 3, true);
		this.pn = _is.read(this.pn, 4, true);
		this.rn = _is.read(this.rn, 5, true);
		this.need_detail = _is.read(this.need_detail, 6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(wd, "wd");
		_ds.display(type, "type");
		_ds.display(city, "city");
		_ds.display(nj, "nj");
		_ds.display(pn, "pn");
		_ds.display(rn, "rn");
		_ds.display(need_detail, "need_detail");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(wd, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(city, true);
		_ds.displaySimple(nj, true);
		_ds.displaySimple(pn, true);
		_ds.displaySimple(rn, true);
		// need_detail is last, so it passes false to leave off the separator that follows every
		// other field.
		_ds.displaySimple(need_detail, false);
	}

}
