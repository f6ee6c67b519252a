/*
 * Holds a search request under JCE tags 0 to 7: a keyword, longitude and latitude, a city, a
 * radius, the pn and rn counts, and a detail flag. A fresh instance has radius 5000 and
 * need_detail true, with the rest empty or zero. writeTo and readFrom must keep matching tags.
 * city and need_detail are optional when reading, while the other six tags must be present.
 */
package ixladex;

public final class sps_rn_req_t extends com.qq.taf.jce.JceStruct implements
		Cloneable {

	public String className() {
		return "ixladex.sps_rn_req_t";
	}

	public String fullClassName() {
		return "ixladex.sps_rn_req_t";
	}

	public String wd = "";

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public double lon = 0.0;

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double lat = 0.0;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String city = "";

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Used whenever the caller does not set a radius, and sent as tag 4 like any other value.
	 */
	public int radius = 5000;

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int pn = 0;

	public int getPn() {
		return pn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}

	public int rn = 0;

	public int getRn() {
		return rn;
	}

	public void setRn(int rn) {
		this.rn = rn;
	}

	public boolean need_detail = true;

	public boolean getNeed_detail() {
		return need_detail;
	}

	public void setNeed_detail(boolean need_detail) {
		this.need_detail = need_detail;
	}

	public sps_rn_req_t() {
	}

	public sps_rn_req_t(String wd, double lon, double lat, String city,
			int radius, int pn, int rn, boolean need_detail) {
		this.wd = wd;
		this.lon = lon;
		this.lat = lat;
		this.city = city;
		this.radius = radius;
		this.pn = pn;
		this.rn = rn;
		this.need_detail = need_detail;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_rn_req_t t = (sps_rn_req_t) o;
		return (com.qq.taf.jce.JceUtil.equals(this.wd, t.wd)
				&& com.qq.taf.jce.JceUtil.equals(this.lon, t.lon)
				&& com.qq.taf.jce.JceUtil.equals(this.lat, t.lat)
				&& com.qq.taf.jce.JceUtil.equals(this.city, t.city)
				&& com.qq.taf.jce.JceUtil.equals(this.radius, t.radius)
				&& com.qq.taf.jce.JceUtil.equals(this.pn, t.pn)
				&& com.qq.taf.jce.JceUtil.equals(this.rn, t.rn) && com.qq.taf.jce.JceUtil
				.equals(this.need_detail, t.need_detail));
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
	 * Shallow copy. Every field is a primitive or an immutable string, so the clone shares nothing
	 * mutable.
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
		_os.write(wd, 0);
		_os.write(lon, 1);
		_os.write(lat, 2);
		// Tag 3 is skipped when city is null, so the reading side must treat it as optional, as
		// readFrom does by passing false.
		if (null != city)
			_os.write(city, 3);
		_os.write(radius, 4);
		_os.write(pn, 5);
		_os.write(rn, 6);
		_os.write(need_detail, 7);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		wd = _is.readString(0, true);
		lon = _is.read(lon, 1, true);
		lat = _is.read(lat, 2, true);
		// Read as not required, so a stream without tag 3 still decodes.
		city = _is.readString(3, false);
		radius = _is.read(radius, 4, true);
		pn = _is.read(pn, 5, true);
		rn = _is.read(rn, 6, true);
		// need_detail is optional on read even though writeTo always sends it; the current field
		// value is passed in as the fallback.
		need_detail = _is.read(need_detail, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(wd, "wd");
		_ds.display(lon, "lon");
		_ds.display(lat, "lat");
		_ds.display(city, "city");
		_ds.display(radius, "radius");
		_ds.display(pn, "pn");
		_ds.display(rn, "rn");
		_ds.display(need_detail, "need_detail");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(wd, true);
		_ds.displaySimple(lon, true);
		_ds.displaySimple(lat, true);
		_ds.displaySimple(city, true);
		_ds.displaySimple(radius, true);
		_ds.displaySimple(pn, true);
		_ds.displaySimple(rn, true);
		_ds.displaySimple(need_detail, false);
	}

}
