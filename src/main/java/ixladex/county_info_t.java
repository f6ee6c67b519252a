/*
 * Groups a county name with a list of location_info_t entries as a JCE struct, with the name under
 * tag 0 and the list under tag 1. The list is decoded through a static one-element template list,
 * created on the first readFrom call of any instance and reused after that. location_infos stays
 * null until the constructor, the setter or readFrom supplies a list.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class county_info_t extends JceStruct implements Cloneable {

	public java.lang.String countyName = "";

	/**
	 * Null until the constructor, the setter or readFrom assigns a list.
	 */
	public java.util.ArrayList<location_info_t> location_infos = null;

	public String className() {
		return "ixladex.county_info_t";
	}

	public String fullClassName() {
		return "ixladex.county_info_t";
	}

	public county_info_t() {
	}

	public county_info_t(java.lang.String countyName,
			java.util.ArrayList<location_info_t> location_infos) {
		this.countyName = countyName;
		this.location_infos = location_infos;
	}

	public java.lang.String getCountyName() {
		return countyName;
	}

	public void setCountyName(java.lang.String countyName) {
		this.countyName = countyName;
	}

	public java.util.ArrayList<location_info_t> getLocation_infos() {
		return location_infos;
	}

	public void setLocation_infos(
			java.util.ArrayList<location_info_t> location_infos) {
		this.location_infos = location_infos;
	}

	/**
	 * The name and the list must both match through JceUtil.equals; a null argument returns false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		county_info_t t = (county_info_t) o;
		ret = (JceUtil.equals(this.countyName, t.countyName))
				&& (JceUtil.equals(this.location_infos, t.location_infos));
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
	 * Object.clone copies the fields shallowly, so the clone shares the original's location_infos
	 * list object.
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
		_os.write(countyName, 0);
		_os.write(location_infos, 1);
	}

	/**
	 * Static and shared by all instances. Its one default location_info_t only gives the reader
	 * the element type and is never returned as data.
	 */
	static java.util.ArrayList<location_info_t> locationInfosTemplate;

	public void readFrom(JceInputStream _is) {
		this.countyName = _is.readString(0, true);
		// element type template for list decoding, built on first use
		if (locationInfosTemplate == null) {
			locationInfosTemplate = new java.util.ArrayList<location_info_t>();
			location_info_t templocation_info_t = new location_info_t();
			locationInfosTemplate.add(templocation_info_t);
		}
		// The decoded list replaces whatever location_infos held, and the cast matches the
		// template's element type.
		this.location_infos = (java.util.ArrayList<location_info_t>) _is
				.read(locationInfosTemplate, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(countyName, "countyName");
		_ds.display(location_infos, "location_infos");
	}

	/**
	 * The flag is false only for location_infos, the last field written.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(countyName, true);
		_ds.displaySimple(location_infos, false);
	}

}
