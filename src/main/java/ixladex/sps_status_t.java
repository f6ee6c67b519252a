/*
 * Holds a status code and message pair, 0 and "ok" by default, encoded under JCE tags 0 and 1.
 * Both tags are required when reading. The response structs embed it as their res_status field.
 */
package ixladex;

/**
 *状态信息
 */
public final class sps_status_t extends com.qq.taf.jce.JceStruct implements
		Cloneable {

	public String className() {
		return "ixladex.sps_status_t";
	}

	public String fullClassName() {
		return "ixladex.sps_status_t";
	}

	/**
	 *stat成功时：=0
	 */
	public int status = 0;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 *异常时，错误信息。成功时："ok"
	 */
	public String error_msg = "ok";

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public sps_status_t() {
	}

	public sps_status_t(int status, String error_msg) {
		this.status = status;
		this.error_msg = error_msg;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		sps_status_t t = (sps_status_t) o;
		return (com.qq.taf.jce.JceUtil.equals(this.status, t.status) && com.qq.taf.jce.JceUtil
				.equals(this.error_msg, t.error_msg));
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
	 * Shallow copy. The fields are an int and an immutable string, so the clone shares nothing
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
		_os.write(status, 0);
		_os.write(error_msg, 1);
	}

	/**
	 * Both tags are read as required, so the field defaults are not used as fallbacks here.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		status = _is.read(status, 0, true);
		error_msg = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(status, "status");
		_ds.display(error_msg, "error_msg");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(status, true);
		_ds.displaySimple(error_msg, false);
	}

}
