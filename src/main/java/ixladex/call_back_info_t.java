/*
 * Carries a title string and a URL string as a JCE struct. writeTo stores them under tags 0 and 1,
 * and readFrom reads them back under the same tags. Both fields start as empty strings, so a
 * default instance still serializes two string values, and display and displaySimple render the
 * same two fields for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class call_back_info_t extends JceStruct implements Cloneable {

	public java.lang.String info_title = "";

	public java.lang.String info_url = "";

	public String className() {
		return "ixladex.call_back_info_t";
	}

	public String fullClassName() {
		return "ixladex.call_back_info_t";
	}

	public call_back_info_t() {
	}

	public call_back_info_t(java.lang.String info_title, java.lang.String info_url) {
		this.info_title = info_title;
		this.info_url = info_url;
	}

	public java.lang.String getInfo_title() {
		return info_title;
	}

	public void setInfo_title(java.lang.String info_title) {
		this.info_title = info_title;
	}

	public java.lang.String getInfo_url() {
		return info_url;
	}

	public void setInfo_url(java.lang.String info_url) {
		this.info_url = info_url;
	}

	/**
	 * Compares both fields through JceUtil.equals and returns false for a null argument before the
	 * cast is reached.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		call_back_info_t t = (call_back_info_t) o;
		ret = (JceUtil.equals(this.info_title, t.info_title))
				&& (JceUtil.equals(this.info_url, t.info_url));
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
	 * Object.clone copies the two fields shallowly, but both are immutable strings, so the copy
	 * shares no mutable state.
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

	/**
	 * Each tag here must stay paired with the one readFrom uses for the same field; changing one
	 * side alone makes the reader fill the wrong field.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(info_title, 0);
		_os.write(info_url, 1);
	}

	/**
	 * Reads in tag order 0 then 1, and passes the required flag as true for both fields.
	 */
	public void readFrom(JceInputStream _is) {
		this.info_title = _is.readString(0, true);
		this.info_url = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(info_title, "info_title");
		_ds.display(info_url, "info_url");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(info_title, true);
		_ds.displaySimple(info_url, false);
	}

}
