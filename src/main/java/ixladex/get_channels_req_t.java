/*
 * Encodes a long categoryId and two ints, num and pn, as a JCE struct. writeTo writes them at tags
 * 0, 1 and 2, and readFrom reads those tags back as required in the same order, so adding or
 * renumbering a field means editing both methods. display and displaySimple print the three fields
 * in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_channels_req_t extends JceStruct implements Cloneable{

	public long categoryId = 0;
	public int  num = 0;
	public int  pn = 0;

	public String className() {
		return "ixladex.get_channels_req_t";
	}

	public String fullClassName() {
		return "ixladex.get_channels_req_t";
	}

	public get_channels_req_t() {
	}
	public get_channels_req_t(long categoryId, int num, int pn) {
		this.categoryId = categoryId;
		this.num = num;
		this.pn = pn;
	}


	public long getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}

	public int getPn() {
		return pn;
	}
	public void setPn(int pn) {
		this.pn = pn;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_channels_req_t other = (get_channels_req_t) obj;
		return (JceUtil.equals(categoryId, other.categoryId) &&
		JceUtil.equals(num, other.num) &&
		JceUtil.equals(pn, other.pn));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(categoryId, 0);
		_os.write(num, 1);
		_os.write(pn, 2);
	}

	/**
	 * Each read passes the field's current value only to select the long or int overload; the
	 * decoded value then overwrites it.
	 */
	public void readFrom(JceInputStream _is) {
		categoryId = _is.read(categoryId, 0, true);
		num = _is.read(num, 1, true);
		pn = _is.read(pn, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(categoryId, "categoryId");
		_ds.display(num, "num");
		_ds.display(pn, "pn");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(categoryId, true);
		// The flag is true for categoryId and num and false for pn, the last field.
		_ds.displaySimple(num, true);
		_ds.displaySimple(pn, false);
	}

}
