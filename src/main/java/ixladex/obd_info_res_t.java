/*
 * Carries a list of obd_basic_info_t entries and a long uid, encoded as JCE tags 0 and 1, both
 * required on read. readFrom uses the static prototype list cache_obd_infos, built on the first
 * read, to tell the reader what element type to decode for tag 0. writeTo emits the same two tags
 * in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class obd_info_res_t extends JceStruct implements Cloneable {

	public obd_info_res_t() {
		this.obd_infos = null;
		this.uid = 0;
	}

	/**
	 * Keeps the caller's list reference as given rather than building a new list.
	 */
	public obd_info_res_t(ArrayList<obd_basic_info_t> obd_infos, long uid) {
		this.obd_infos = obd_infos;
		this.uid = uid;
	}

	public String className() {
		return "ixladex.obd_info_res_t";
	}

	public String fullClassName() {
		return "ixladex.obd_info_res_t";
	}

	public ArrayList<obd_basic_info_t> getObd_infos() {
		return obd_infos;
	}

	public void setObd_infos(ArrayList<obd_basic_info_t> obd_infos) {
		this.obd_infos = obd_infos;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		obd_info_res_t t = (obd_info_res_t) o;
		// Equality needs both the list contents, compared through JceUtil.equals, and uid to
		// match.
		return (JceUtil.equals(this.obd_infos, t.obd_infos) && JceUtil.equals(
				this.uid, t.uid));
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

	public void writeTo(JceOutputStream _os) {
		// The list goes under tag 0 and uid under tag 1, matching the tags read in readFrom.
		_os.write(this.obd_infos, 0);
		_os.write(this.uid, 1);
	}

	/**
	 * A prototype shared by all instances; its single empty element only shows the reader which
	 * type to build for each list entry.
	 */
	static ArrayList<obd_basic_info_t> cache_obd_infos;

	public void readFrom(JceInputStream _is) {
		// Built lazily on the first readFrom and reused on every later read.
		if (cache_obd_infos == null) {
			cache_obd_infos = new ArrayList<obd_basic_info_t>();
			obd_basic_info_t tmpObd_basic_info_t = new obd_basic_info_t();
			cache_obd_infos.add(tmpObd_basic_info_t);
		}
		// Tag 0 is required, so a stream without the list fails here before uid is read.
		this.obd_infos = (ArrayList<obd_basic_info_t>) _is.read(cache_obd_infos,
				0, true);
		this.uid = _is.read(this.uid, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.obd_infos, "obd_infos");
		_ds.display(this.uid, "uid");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.obd_infos, true);
		_ds.displaySimple(this.uid, false);
	}

	public ArrayList<obd_basic_info_t> obd_infos;
	public long uid;
}
