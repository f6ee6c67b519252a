/*
 * Carries a reply to a report query (an int result code, an error message and a list of
 * all_report_t entries) and converts it to and from the JCE tagged binary format. writeTo emits
 * tags 0 to 2, skipping null optional fields, and readFrom reads tag 0 as required and the rest as
 * optional. display and displaySimple print the same three fields.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取用户快报信息返回结构
 */
public final class get_user_reports_res_t extends JceStruct implements Cloneable {

	public get_user_reports_res_t() {
	}

	public get_user_reports_res_t(int result, String error_msg,
			ArrayList<all_report_t> reports) {
		this.result = result;
		this.error_msg = error_msg;
		this.reports = reports;
	}

	/**
	 * Defaults are result 0, error_msg empty and reports null, so a new instance writes only tags
	 * 0 and 1 until a list is set.
	 */
	public int result = 0;
	public String error_msg = "";
	public ArrayList<all_report_t> reports = null;

	public String className() {
		return "ixladex.get_user_reports_res_t";
	}

	public String fullClassName() {
		return "ixladex.get_user_reports_res_t";
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public ArrayList<all_report_t> getReports() {
		return reports;
	}

	public void setReports(ArrayList<all_report_t> reports) {
		this.reports = reports;
	}

	/**
	 * Compares field by field through JceUtil.equals, and a null argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		get_user_reports_res_t t = (get_user_reports_res_t) o;
		return (JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.error_msg, t.error_msg) && JceUtil
					.equals(this.reports, t.reports));
	}

	/**
	 * Throws and catches its own exception only to print a stack trace, then returns 0 for every
	 * instance.
	 */
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy and this instance share one reports list.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		// error_msg and reports go out only when non-null, which matches their optional reads in
		// readFrom.
		if (null != this.error_msg) {
			_os.write(this.error_msg, 1);
		}
		if (null != this.reports) {
			_os.write(this.reports, 2);
		}
	}

	/**
	 * A lazily built one-element list, shared by all instances, that is passed to the stream as
	 * the element-type sample for tag 2.
	 */
	static ArrayList<all_report_t> cache_reports;

	@Override
	public void readFrom(JceInputStream _is) {
		// Only tag 0 is required, and error_msg and reports are reassigned from the stream's
		// optional reads rather than kept at their defaults.
		this.result = (int) _is.read(this.result, 0, true);

		this.error_msg = _is.readString(1, false);

		if (null == cache_reports) {
			cache_reports = new ArrayList<all_report_t>();
			all_report_t temp = new all_report_t();
			cache_reports.add(temp);
		}
		this.reports = (ArrayList<all_report_t>) _is.read(cache_reports, 2,
				false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.result, "result");
		_ds.display(this.error_msg, "error_msg");
		_ds.display(this.reports, "reports");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.result, true);
		_ds.displaySimple(this.error_msg, true);
		_ds.displaySimple(this.reports, false);
	}

}
