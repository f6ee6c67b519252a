/*
 * A request record of two doubles, lon and lat, and an int oil_num, written and read as JCE tags
 * 0, 1 and 2, all required when decoded. The no-argument constructor leaves all three at 0. The
 * display methods print them in the same tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class oil_req_t extends JceStruct implements Cloneable {

	public oil_req_t() {
	}

	/**
	 * The argument order is lon, then lat. Both are plain doubles, so passing them swapped
	 * compiles and goes unnoticed.
	 */
	public oil_req_t(double lon, double lat, int oil_num) {
		this.lon = lon;
		this.lat = lat;
		this.oil_num = oil_num;
	}

	public String className() {
		return "ixladex.oil_req_t";
	}

	public String fullClassName() {
		return "ixladex.oil_req_t";
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public int getOil_num() {
		return oil_num;
	}

	public void setOil_num(int oil_num) {
		this.oil_num = oil_num;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Doubles are compared through JceUtil.equals with no tolerance added here, so values that
		// differ only by rounding count as unequal.
		oil_req_t t = (oil_req_t) o;
		return (JceUtil.equals(this.lon, t.lon) && JceUtil.equals(this.lat,
				t.lat) && JceUtil.equals(this.oil_num, t.oil_num));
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
	 * For example, oil_req_t(1.5, 2.5, 3) writes 1.5 under tag 0, 2.5 under tag 1 and 3 under tag
	 * 2, and readFrom restores them to the same fields.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lon, 0);
		_os.write(this.lat, 1);
		_os.write(this.oil_num, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.lon = _is.read(this.lon, 0, true);
		this.lat = _is.read(this.lat, 1, true);
		this.oil_num = _is.read(this.oil_num, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lon, "lon");
		_ds.display(this.lat, "lat");
		_ds.display(this.oil_num, "oil_num");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.lon, true);
		_ds.displaySimple(this.lat, true);
		_ds.displaySimple(this.oil_num, false);
	}

	public double lon;
	public double lat;
	public int oil_num;
}
