/*
 * Defines a Jce struct for a category record: a long id, a name, a picture URL string, an int
 * update time and an int sort key. writeTo and readFrom use tags 0 to 4 in declaration order, and
 * readFrom marks every field as required. display and displaySimple print the fields in that same
 * order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sct_category_t extends JceStruct
		implements Cloneable {
	public long categoryId = 0;
	public String name = "";
	public String picUrl = "";
	public int latestUpdateTime = 0;
	public int sortId = 0;
	public String className() {
		return "ixladex.sct_category_t";
	}
	public String fullClassName() {
		return "ixladex.sct_category_t";
	}
	public sct_category_t() {
	}
	public sct_category_t(long categoryId, String name, String picUrl,
			int latestUpdateTime, int sortId) {
		this.categoryId = categoryId;
		this.name = name;
		this.picUrl = picUrl;
		this.latestUpdateTime = latestUpdateTime;
		this.sortId = sortId;
	}
	public long getCategoryId() {
		return this.categoryId;
	}
	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPicUrl() {
		return this.picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getLatestUpdateTime() {
		return this.latestUpdateTime;
	}
	public void setLatestUpdateTime(int latestUpdateTime) {
		this.latestUpdateTime = latestUpdateTime;
	}
	public int getSortId() {
		return this.sortId;
	}
	public void setSortId(int sortId) {
		this.sortId = sortId;
	}
	/**
	 * Compares all five fields through JceUtil.equals. A null argument gives false, and an
	 * argument of another class makes the cast throw ClassCastException.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		sct_category_t t = (sct_category_t) o;
		return (JceUtil.equals(categoryId, t.categoryId)
				&& JceUtil.equals(name, t.name)
				&& JceUtil.equals(picUrl, t.picUrl)
				&& JceUtil.equals(latestUpdateTime, t.latestUpdateTime) && JceUtil
					.equals(sortId, t.sortId));
	}

	/**
	 * Prints a stack trace on every call and returns 0, so every instance hashes the same.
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
	 * The copy shares only String references, which cannot change, so editing its fields leaves
	 * the original as it was. A raised CloneNotSupportedException leads to a null return.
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
	 * Writes all five fields unconditionally under tags 0 to 4; these must match readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(categoryId, 0);
		_os.write(name, 1);
		_os.write(picUrl, 2);
		_os.write(latestUpdateTime, 3);
		_os.write(sortId, 4);
	}

	/**
	 * All five tags are required, so a stream lacking any one of them is rejected.
	 */
	public void readFrom(JceInputStream _is) {
		categoryId = _is.read(categoryId, 0, true);
		name = _is.readString(1, true);
		picUrl = _is.readString(2, true);
		latestUpdateTime = _is.read(latestUpdateTime, 3, true);
		sortId = _is.read(sortId, 4, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(categoryId, "categoryId");
		_ds.display(name, "name");
		_ds.display(picUrl, "picUrl");
		_ds.display(latestUpdateTime, "latestUpdateTime");
		_ds.display(sortId, "sortId");
	}

	/**
	 * Writes values only, with the separator flag cleared for sortId, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(categoryId, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(picUrl, true);
		_ds.displaySimple(latestUpdateTime, true);
		_ds.displaySimple(sortId, false);
	}

}
