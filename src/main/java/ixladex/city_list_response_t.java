/*
 * Carries an int code and a list of city_info_s entries as a JCE response struct, with the code
 * under tag 0 and the list under tag 1. readFrom decodes the list through a static one-element
 * template list, built the first time any instance reads and then shared by every instance.
 * city_infos is null until the constructor, the setter or readFrom supplies a list.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class city_list_response_t extends JceStruct implements Cloneable {

	public int code = 0;

	/**
	 * Null until the constructor, the setter or readFrom assigns a list.
	 */
	public java.util.ArrayList<city_info_s> city_infos = null;

	public String className() {
		return "ixladex.city_list_response_t";
	}

	public String fullClassName() {
		return "ixladex.city_list_response_t";
	}

	public city_list_response_t() {
	}

	public city_list_response_t(int code,
			java.util.ArrayList<city_info_s> city_infos) {
		this.code = code;
		this.city_infos = city_infos;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public java.util.ArrayList<city_info_s> getCity_infos() {
		return city_infos;
	}

	public void setCity_infos(java.util.ArrayList<city_info_s> city_infos) {
		this.city_infos = city_infos;
	}

	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		city_list_response_t t = (city_list_response_t) o;
		ret = (JceUtil.equals(this.code, t.code))
				&& (JceUtil.equals(this.city_infos, t.city_infos));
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
	 * The clone gets the same city_infos list object as the original, so changes to that list's
	 * contents show through both copies.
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
		_os.write(code, 0);
		_os.write(city_infos, 1);
	}

	/**
	 * Static, so it is shared by all instances. Its single default city_info_s only tells the
	 * reader which element type to decode and never appears in a result.
	 */
	static java.util.ArrayList<city_info_s> cityInfosTemplate;

	public void readFrom(JceInputStream _is) {
		this.code = _is.read(this.code, 0, true);
		// element type template for list decoding, built on first use
		if (cityInfosTemplate == null) {
			cityInfosTemplate = new java.util.ArrayList<city_info_s>();
			city_info_s tempcity_info_s = new city_info_s();
			cityInfosTemplate.add(tempcity_info_s);
		}
		// The unchecked cast matches the template's element type, and the decoded list replaces
		// any earlier city_infos.
		this.city_infos = (java.util.ArrayList<city_info_s>) _is.read(
				cityInfosTemplate, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(code, "code");
		_ds.display(city_infos, "city_infos");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(code, true);
		_ds.displaySimple(city_infos, false);
	}

}
