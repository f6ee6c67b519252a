/*
 * Describes one end of a POI search as seven scalar fields, each written and read under its own
 * JCE tag from 0 to 6. Every tag is required when reading, and writeTo emits every field
 * unconditionally, so the two methods must keep the same tag numbers and types. display labels
 * each value with its field name, while displaySimple writes only the values in declaration order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_poi_search_basic_info_t extends JceStruct implements Cloneable {

	/**
	 * All fields start at 0 or the empty string, so a default instance starts with no null
	 * strings.
	 */
	public int ccode = 0;
	public java.lang.String cname = "";
	public int nonstop = 0;
	public java.lang.String query = "";
	public int rnum = 0;
	public int total = 0;
	public int type = 0;

	public String className() {
		return "ixladex.sps_poi_search_basic_info_t";
	}

	public String fullClassName() {
		return "ixladex.sps_poi_search_basic_info_t";
	}

	public sps_poi_search_basic_info_t() {
	}

	public sps_poi_search_basic_info_t(int ccode, java.lang.String cname,
			int nonstop, java.lang.String query, int rnum, int total, int type) {
		this.ccode = ccode;
		this.cname = cname;
		this.nonstop = nonstop;
		this.query = query;
		this.rnum = rnum;
		this.total = total;
		this.type = type;
	}

	public int getCcode() {
		return ccode;
	}

	public void setCcode(int ccode) {
		this.ccode = ccode;
	}

	public java.lang.String getCname() {
		return cname;
	}

	public void setCname(java.lang.String cname) {
		this.cname = cname;
	}

	public int getNonstop() {
		return nonstop;
	}

	public void setNonstop(int nonstop) {
		this.nonstop = nonstop;
	}

	public java.lang.String getQuery() {
		return query;
	}

	public void setQuery(java.lang.String query) {
		this.query = query;
	}

	public int getRnum() {
		return rnum;
	}

	public void setRnum(int rnum) {
		this.rnum = rnum;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_poi_search_basic_info_t t = (sps_poi_search_basic_info_t) o;
		return (JceUtil.equals(this.ccode, t.ccode)
				&& JceUtil.equals(this.cname, t.cname)
				&& JceUtil.equals(this.nonstop, t.nonstop)
				&& JceUtil.equals(this.query, t.query)
				&& JceUtil.equals(this.rnum, t.rnum)
				&& JceUtil.equals(this.total, t.total) && JceUtil.equals(
				this.type, t.type));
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
	 * Relies on super.clone; the class implements Cloneable, so the catch branch is not expected
	 * to run.
	 */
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
		_os.write(ccode, 0);
		// cname and query have no null check here, and readFrom requires tags 1 and 3, so both
		// must be present for a round trip.
		_os.write(cname, 1);
		_os.write(nonstop, 2);
		_os.write(query, 3);
		_os.write(rnum, 4);
		_os.write(total, 5);
		_os.write(type, 6);
	}

	public void readFrom(JceInputStream _is) {
		// Each int read passes the current value only to mark the expected type. Because every tag
		// is required, a missing tag fails rather than leaving the old value in place.
		this.ccode = _is.read(this.ccode, 0, true);
		this.cname = _is.readString(1, true);
		this.nonstop = _is.read(this.nonstop, 2, true);
		this.query = _is.readString(3, true);
		this.rnum = _is.read(this.rnum, 4, true);
		this.total = _is.read(this.total, 5, true);
		this.type = _is.read(this.type, 6, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ccode, "ccode");
		_ds.display(cname, "cname");
		_ds.display(nonstop, "nonstop");
		_ds.display(query, "query");
		_ds.display(rnum, "rnum");
		_ds.display(total, "total");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ccode, true);
		_ds.displaySimple(cname, true);
		_ds.displaySimple(nonstop, true);
		_ds.displaySimple(query, true);
		_ds.displaySimple(rnum, true);
		_ds.displaySimple(total, true);
		// Only type, the last field, passes false so no separator follows it.
		_ds.displaySimple(type, false);
	}

}
