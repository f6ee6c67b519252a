/*
 * Extra gas station information holding a list of Integer facility codes, carried as optional JCE
 * tag 0. writeTo omits the tag when the list is null, and readFrom reads it as optional using a
 * shared template list that tells the stream the element type.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 加油站扩展信息
 */
public final class gpc_gas_station_extra_t extends com.qq.taf.jce.JceStruct
		implements Cloneable {

	/**
	 * facilities stays null, so writing a fresh instance emits no fields at all.
	 */
	public gpc_gas_station_extra_t() {
	}

	public gpc_gas_station_extra_t(ArrayList<Integer> facilities) {

		this.facilities = facilities;
	}

	public String className() {
		return "ixladex.gpc_gas_station_extra_t";
	}

	public String fullClassName() {
		return "ixladex.gpc_gas_station_extra_t";
	}

	public ArrayList<Integer> getFacilities() {
		return facilities;
	}

	public void setFacilities(ArrayList<Integer> facilities) {
		this.facilities = facilities;
	}

	/**
	 * A null argument gives false, and otherwise the two facilities lists are compared through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		gpc_gas_station_extra_t t = (gpc_gas_station_extra_t) o;
		return (JceUtil.equals(this.facilities, t.facilities));
	}

	/**
	 * Throws and catches its own exception only to print a stack trace, then returns 0 for every
	 * instance.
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
	 * Object.clone makes a shallow copy, so both instances share one facilities list.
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

	public void writeTo(JceOutputStream _os) {
		if (null != this.facilities) {
			_os.write(this.facilities, 0);
		}
	}

	/**
	 * A lazily built one-element list holding 0, shared by all instances and passed to the stream
	 * as the element-type sample for tag 0.
	 */
	static ArrayList<Integer> cache_facilities;

	public void readFrom(JceInputStream _is) {
		if (null == cache_facilities) {
			cache_facilities = new ArrayList<Integer>();
			int _e0 = 0;
			cache_facilities.add(_e0);
		}
		this.facilities = (ArrayList<Integer>) _is.read(cache_facilities, 0,
				false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.facilities, "facilities");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.facilities, false);
	}

	/**
	 * 设施列表
	 */
	public ArrayList<Integer> facilities;
}
