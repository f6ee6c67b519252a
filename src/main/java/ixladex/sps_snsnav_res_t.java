/*
 * Carries a response made of a status struct and a raw byte array payload under JCE tags 0 and 1.
 * The status is optional in both directions: writeTo skips it when null, and readFrom does not
 * require it. The byte array is always written and must be present when reading.
 */
package ixladex;

public final class sps_snsnav_res_t extends com.qq.taf.jce.JceStruct
		implements Cloneable {

	public String className() {
		return "ixladex.sps_snsnav_res_t";
	}

	public String fullClassName() {
		return "ixladex.sps_snsnav_res_t";
	}

	public sps_status_t res_status = null;

	public sps_status_t getRes_status() {
		return res_status;
	}

	public void setRes_status(sps_status_t res_status) {
		this.res_status = res_status;
	}

	public byte[] json = null;

	public byte[] getJson() {
		return json;
	}

	public void setJson(byte[] json) {
		this.json = json;
	}

	public sps_snsnav_res_t() {
	}

	public sps_snsnav_res_t(sps_status_t res_status, byte[] json) {
		this.res_status = res_status;
		this.json = json;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_snsnav_res_t t = (sps_snsnav_res_t) o;
		return (com.qq.taf.jce.JceUtil.equals(this.res_status, t.res_status) && com.qq.taf.jce.JceUtil
				.equals(this.json, t.json));
	}

	/**
	 * Prints a stack trace on every call and returns 0 for every instance.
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
	 * Shallow copy: the clone shares the same status object and json byte array.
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
		if (null != res_status)
			_os.write(res_status, 0);
		_os.write(json, 1);
	}

	/**
	 * Prototypes created on the first read: an empty status and a one-byte array. They tell the
	 * reader to decode tag 0 as a struct and tag 1 as bytes.
	 */
	static sps_status_t defaultStatus;
	static byte[] defaultJson;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (defaultStatus == null) {
			defaultStatus = new sps_status_t();
		}
		res_status = (sps_status_t) _is.read(defaultStatus, 0, false);
		if (defaultJson == null) {
			defaultJson = new byte[1];
			defaultJson[0] = 0;
		}
		json = (byte[]) _is.read(defaultJson, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(res_status, "res_status");
		_ds.display(json, "json");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(res_status, true);
		_ds.displaySimple(json, false);
	}

}
