/*
 * Carries one province record (code, name, city count and a list of city records) and moves it
 * through JCE streams under numbered tags 0 to 3. writeTo and readFrom must keep the same tag
 * order as the other side of the exchange. readFrom requires all four tags, and city entries are
 * decoded as sps_city_info_t structs.
 */
package ixladex;

import java.util.ArrayList;

/**
 *省份信息
 */
public final class sps_provance_info_t extends com.qq.taf.jce.JceStruct implements Cloneable {

	public String className() {
		return "ixladex.sps_provance_info_t";
	}

	public String fullClassName() {
		return "ixladex.sps_provance_info_t";
	}

	/**
	 *省份编码
	 */
	public int ccode = 0;

	public int getCcode() {
		return ccode;
	}

	public void setCcode(int ccode) {
		this.ccode = ccode;
	}

	/**
	 *省份名称
	 */
	public String cname = "";

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	/**
	 *省份中 城市总数
	 */
	public int cnum = 0;

	public int getCnum() {
		return cnum;
	}

	public void setCnum(int cnum) {
		this.cnum = cnum;
	}

	/**
	 *城市信息
	 */
	public ArrayList<sps_city_info_t> cities = null;

	public ArrayList<sps_city_info_t> getCities() {
		return cities;
	}

	public void setCities(ArrayList<sps_city_info_t> cities) {
		this.cities = cities;
	}

	public sps_provance_info_t() {
	}

	public sps_provance_info_t(int ccode, String cname, int cnum, ArrayList<sps_city_info_t> cities) {
		this.ccode = ccode;
		this.cname = cname;
		this.cnum = cnum;
		this.cities = cities;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_provance_info_t t = (sps_provance_info_t) o;
		return (com.qq.taf.jce.JceUtil.equals(this.ccode, t.ccode) && com.qq.taf.jce.JceUtil.equals(this.cname, t.cname)
				&& com.qq.taf.jce.JceUtil.equals(this.cnum, t.cnum) && com.qq.taf.jce.JceUtil.equals(this.cities, t.cities));
	}

	/**
	 * Prints a stack trace on each call and returns 0 for every instance, so equality rests on
	 * equals alone.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone gives a shallow copy, so the clone shares the cities list with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(ccode, 0);
		_os.write(cname, 1);
		_os.write(cnum, 2);
		_os.write(cities, 3);
	}

	/**
	 * Prototype list with one element, built on the first read. The stream reader uses it to learn
	 * the element type of tag 3, and it is shared by all instances.
	 */
	static ArrayList<sps_city_info_t> defaultCities;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.ccode = _is.read(ccode, 0, true);
		this.cname = _is.readString(1, true);
		this.cnum = _is.read(cnum, 2, true);

		if (defaultCities == null) {
			defaultCities = new ArrayList<sps_city_info_t>();
			sps_city_info_t tmpsps_city_info_t = new sps_city_info_t();
			defaultCities.add(tmpsps_city_info_t);
		}
		this.cities = (ArrayList<sps_city_info_t>) _is.read(defaultCities, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(ccode, "ccode");
		_ds.display(cname, "cname");
		_ds.display(cnum, "cnum");
		_ds.display(cities, "cities");
	}

	/**
	 * Writes values only; the flag is true for all but the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(ccode, true);
		_ds.displaySimple(cname, true);
		_ds.displaySimple(cnum, true);
		_ds.displaySimple(cities, false);
	}

}
