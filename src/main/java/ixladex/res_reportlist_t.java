/*
 * Holds a report list response: a list of report_info_t entries plus three counters. writeTo emits
 * the list under tag 0 and the counters under tags 1 to 3. readFrom reads all four tags as
 * required. For the list it uses a shared one-element prototype that tells the stream the element
 * type. display and displaySimple print the same fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class res_reportlist_t extends JceStruct implements Cloneable {
	/**
	 * init leaves rp_infos null and all three counters at zero.
	 */
	public res_reportlist_t() {
		init();
	}

	public res_reportlist_t(ArrayList<report_info_t> rp_infos, int reports,
			int gifts, int helps) {
		this.rp_infos = rp_infos;
		this.reports = reports;
		this.gifts = gifts;
		this.helps = helps;
	}

	private void init() {
		rp_infos = null;
		reports = 0;
		gifts = 0;
		helps = 0;
	}

	public String className() {
		return "ixladex.res_reportlist_t";
	}

	public String fullClassName() {
		return "ixladex.res_reportlist_t";
	}

	/**
	 * 路况信息
	 */
	public ArrayList<report_info_t> getRp_infos() {
		return rp_infos;
	}

	public void setRp_infos(ArrayList<report_info_t> rp_infos) {
		this.rp_infos = rp_infos;
	}

	/**
	 * 上报个数
	 */
	public int getReports() {
		return reports;
	}

	public void setReports(int reports) {
		this.reports = reports;
	}

	/**
	 * 礼物个数
	 */
	public int getGifts() {
		return gifts;
	}

	public void setGifts(int gifts) {
		this.gifts = gifts;
	}

	/**
	 * 获得的帮助点数
	 */
	public int getHelps() {
		return helps;
	}

	public void setHelps(int helps) {
		this.helps = helps;
	}

	/**
	 * Equality covers the list and all three counters, each compared through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		res_reportlist_t t = (res_reportlist_t) o;
		return (JceUtil.equals(this.rp_infos, t.rp_infos)
				&& JceUtil.equals(this.reports, t.reports)
				&& JceUtil.equals(this.gifts, t.gifts) && JceUtil.equals(
				this.helps, t.helps));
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
	 * Shallow copy, so the clone and the original share one rp_infos list, and changes to its
	 * contents show through both.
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

	/**
	 * Unlike gps_infos in req_report_t, the list is written with no null check.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(rp_infos, 0);
		_os.write(reports, 1);
		_os.write(gifts, 2);
		_os.write(helps, 3);
	}

	/**
	 * Prototype list holding one empty report_info_t. It is built once on the first readFrom and
	 * shared by all instances, and it only tells the stream what element type tag 0 holds.
	 */
	static ArrayList<report_info_t> defaultReportInfos;

	public void readFrom(JceInputStream _is) {
		if (defaultReportInfos == null) {
			defaultReportInfos = new ArrayList<report_info_t>();
			report_info_t defaultReportInfo = new report_info_t();
			defaultReportInfos.add(defaultReportInfo);
		}
		this.rp_infos = (ArrayList<report_info_t>) _is.read(
				defaultReportInfos, 0, true);
		// Every tag is required; the current counter values are passed only to fix each read's
		// type.
		this.reports = _is.read(this.reports, 1, true);
		this.gifts = _is.read(this.gifts, 2, true);
		this.helps = _is.read(this.helps, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rp_infos, "rp_infos");
		_ds.display(this.reports, "reports");
		_ds.display(this.gifts, "gifts");
		_ds.display(this.helps, "helps");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.rp_infos, true);
		_ds.displaySimple(this.reports, true);
		_ds.displaySimple(this.gifts, true);
		_ds.displaySimple(this.helps, false);
	}

	/**
	 * 路况信息
	 */
	public ArrayList<report_info_t> rp_infos;

	/**
	 * 上报个数
	 */
	public int reports;

	/**
	 * 礼物个数
	 */
	public int gifts;

	/**
	 * 获得的帮助点数
	 */
	public int helps;
}
