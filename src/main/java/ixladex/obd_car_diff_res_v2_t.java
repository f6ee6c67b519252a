/*
 * Holds a versioned change set for three kinds of entries, each with a list of added v2 structs
 * and a list of Integer values, encoded under Jce tags 0 through 6. The layout matches
 * obd_car_diff_res_t tag for tag. Only the element types of the three add lists differ, and they
 * come from the static prototypes built in readFrom. Every tag is required when decoding. The
 * prototypes are static, so all instances share them once the first read creates them.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class obd_car_diff_res_v2_t extends JceStruct implements Cloneable {

	public int ver = 0;
	/**
	 * The six lists take tags 1 to 6 in declaration order. Each add list is followed by its
	 * Integer list, and all start null.
	 */
	public ArrayList<obd_car_info_man_v2_t> addManList = null;
	public ArrayList<Integer> delManList = null;
	public ArrayList<obd_car_info_serial_v2_t> addSerialList = null;
	public ArrayList<Integer> delSerialList = null;
	public ArrayList<obd_car_info_model_v2_t> addModelList = null;
	public ArrayList<Integer> delModelList = null;

	public String className() {
		return "ixladex.obd_car_diff_res_v2_t";
	}

	public String fullClassName() {
		return "ixladex.obd_car_diff_res_v2_t";
	}

	public obd_car_diff_res_v2_t() {
	}

	public obd_car_diff_res_v2_t(int ver,
			ArrayList<obd_car_info_man_v2_t> addManList,
			ArrayList<Integer> delManList,
			ArrayList<obd_car_info_serial_v2_t> addSerialList,
			ArrayList<Integer> delSerialList,
			ArrayList<obd_car_info_model_v2_t> addModelList,
			ArrayList<Integer> delModelList) {
		this.ver = ver;
		this.addManList = addManList;
		this.delManList = delManList;
		this.addSerialList = addSerialList;
		this.delSerialList = delSerialList;
		this.addModelList = addModelList;
		this.delModelList = delModelList;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public ArrayList<obd_car_info_man_v2_t> getAddManList() {
		return addManList;
	}

	public void setAddManList(ArrayList<obd_car_info_man_v2_t> addManList) {
		this.addManList = addManList;
	}

	public ArrayList<Integer> getDelManList() {
		return delManList;
	}

	public void setDelManList(ArrayList<Integer> delManList) {
		this.delManList = delManList;
	}

	public ArrayList<obd_car_info_serial_v2_t> getAddSerialList() {
		return addSerialList;
	}

	public void setAddSerialList(
			ArrayList<obd_car_info_serial_v2_t> addSerialList) {
		this.addSerialList = addSerialList;
	}

	public ArrayList<Integer> getDelSerialList() {
		return delSerialList;
	}

	public void setDelSerialList(ArrayList<Integer> delSerialList) {
		this.delSerialList = delSerialList;
	}

	public ArrayList<obd_car_info_model_v2_t> getAddModelList() {
		return addModelList;
	}

	public void setAddModelList(
			ArrayList<obd_car_info_model_v2_t> addModelList) {
		this.addModelList = addModelList;
	}

	public ArrayList<Integer> getDelModelList() {
		return delModelList;
	}

	public void setDelModelList(ArrayList<Integer> delModelList) {
		this.delModelList = delModelList;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		obd_car_diff_res_v2_t t = (obd_car_diff_res_v2_t) o;
		// Compares ver and each list through JceUtil.equals, so lists match only with equal
		// elements in the same order.
		return (JceUtil.equals(this.ver, t.ver)
				&& JceUtil.equals(this.addManList, t.addManList)
				&& JceUtil.equals(this.delManList, t.delManList)
				&& JceUtil.equals(this.addSerialList, t.addSerialList)
				&& JceUtil.equals(this.delSerialList, t.delSerialList)
				&& JceUtil.equals(this.addModelList, t.addModelList) && JceUtil
					.equals(this.delModelList, t.delModelList));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies only references, so the clone shares every list with its source.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags written here must be the same tags readFrom looks up, or decoding of the missing
		// tag throws.
		_os.write(ver, 0);
		_os.write(addManList, 1);
		_os.write(delManList, 2);
		_os.write(addSerialList, 3);
		_os.write(delSerialList, 4);
		_os.write(addModelList, 5);
		_os.write(delModelList, 6);
	}

	/**
	 * Shared prototypes that are read once per decode call. Each holds one element whose type
	 * selects how JceInputStream decodes that tag's items.
	 */
	static ArrayList<obd_car_info_man_v2_t> cache_addManList;
	static ArrayList<Integer> cache_delManList;
	static ArrayList<obd_car_info_serial_v2_t> cache_addSerialList;
	static ArrayList<Integer> cache_delSerialList;
	static ArrayList<obd_car_info_model_v2_t> cache_addModelList;
	static ArrayList<Integer> cache_delModelList;

	@Override
	public void readFrom(JceInputStream _is) {
		this.ver = _is.read(this.ver, 0, true);

		// Created only when still null, so only the first decode builds it.
		if (cache_addManList == null) {
			cache_addManList = new ArrayList<obd_car_info_man_v2_t>();
			// A default obd_car_info_man_v2_t sets the element type, so tag 1 decodes into v2 man
			// structs.
			cache_addManList.add(new obd_car_info_man_v2_t());
		}
		// Required read of tag 1: a stream without it throws.
		this.addManList = ((ArrayList) _is.read(cache_addManList, 1, true));

		if (cache_delManList == null) {
			cache_delManList = new ArrayList<Integer>();
			// The boxed 0 marks the element type as Integer for tag 2.
			cache_delManList.add(Integer.valueOf(0));
		}
		this.delManList = ((ArrayList) _is.read(cache_delManList, 2, true));

		if (cache_addSerialList == null) {
			cache_addSerialList = new ArrayList<obd_car_info_serial_v2_t>();
			cache_addSerialList.add(new obd_car_info_serial_v2_t());
		}
		// Tag 3 uses obd_car_info_serial_v2_t as its element prototype.
		this.addSerialList = ((ArrayList) _is.read(cache_addSerialList,
				3, true));

		if (cache_delSerialList == null) {
			cache_delSerialList = new ArrayList<Integer>();
			cache_delSerialList.add(Integer.valueOf(0));
		}
		this.delSerialList = ((ArrayList) _is.read(cache_delSerialList,
				4, true));

		if (cache_addModelList == null) {
			cache_addModelList = new ArrayList<obd_car_info_model_v2_t>();
			cache_addModelList.add(new obd_car_info_model_v2_t());
		}
		// Tag 5 uses obd_car_info_model_v2_t as its element prototype.
		this.addModelList = ((ArrayList) _is.read(cache_addModelList,
				5, true));

		if (cache_delModelList == null) {
			cache_delModelList = new ArrayList<Integer>();
			cache_delModelList.add(Integer.valueOf(0));
		}
		// Tag 6 is the final required list.
		this.delModelList = ((ArrayList) _is.read(cache_delModelList,
				6, true));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Prints each field with its name label, in tag order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ver, "ver");
		_ds.display(this.addManList, "addManList");
		_ds.display(this.delManList, "delManList");
		_ds.display(this.addSerialList, "addSerialList");
		_ds.display(this.delSerialList, "delSerialList");
		_ds.display(this.addModelList, "addModelList");
		_ds.display(this.delModelList, "delModelList");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// True for every field except the last, so separators fall only between values.
		_ds.displaySimple(this.ver, true);
		_ds.displaySimple(this.addManList, true);
		_ds.displaySimple(this.delManList, true);
		_ds.displaySimple(this.addSerialList, true);
		_ds.displaySimple(this.delSerialList, true);
		_ds.displaySimple(this.addModelList, true);
		_ds.displaySimple(this.delModelList, false);
	}
}
