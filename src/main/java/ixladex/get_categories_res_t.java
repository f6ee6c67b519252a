/*
 * Holds a status struct, a version string and a list of category structs as a JCE struct for
 * tagged binary encoding. writeTo emits them at tags 0, 1 and 2 in that order, and readFrom reads
 * the same tags back as required. To do so, readFrom hands the stream class-level sample objects
 * that tell it which types to build; these samples are created on the first readFrom and then
 * shared by every instance.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_categories_res_t extends JceStruct implements Cloneable{

	public sct_status_t status = null;
	public String latestVersion = "";
	public ArrayList<sct_category_t> categories = null;

	public String className() {
		return "ixladex.get_categories_res_t";
	}

	public String fullClassName() {
		return "ixladex.get_categories_res_t";
	}

	public get_categories_res_t() {
	}
	public get_categories_res_t(sct_status_t status, String latestVersion, ArrayList<sct_category_t> categories) {
		this.status = status;
		this.latestVersion = latestVersion;
		this.categories = categories;
	}


	public sct_status_t getStatus() {
		return status;
	}
	public void setStatus(sct_status_t status) {
		this.status = status;
	}

	public String getLatestVersion() {
		return latestVersion;
	}
	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public ArrayList<sct_category_t> getCategories() {
		return categories;
	}
	public void setCategories(ArrayList<sct_category_t> categories) {
		this.categories = categories;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_categories_res_t other = (get_categories_res_t) obj;
		return (JceUtil.equals(status, other.status) &&
		JceUtil.equals(latestVersion, other.latestVersion) &&
		JceUtil.equals(categories, other.categories));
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
		_os.write(status, 0);
		_os.write(latestVersion, 1);
		_os.write(categories, 2);
	}

	/**
	 * Sample passed to the stream so that tag 0 is decoded as an sct_status_t; once built, it is
	 * reused by every later read.
	 */
	static sct_status_t statusDefault  = null;

	static ArrayList<sct_category_t> categoriesDefault  = null;

	public void readFrom(JceInputStream _is) {
		if (statusDefault  == null)
			statusDefault  = new sct_status_t();
		status = (sct_status_t) _is.read(statusDefault , 0, true);
		latestVersion = _is.readString(1, true);
		// The sample list gets exactly one element because an empty generic list carries no
		// element type; that element tells the reader what type each decoded entry has.
		if (categoriesDefault  == null) {
			categoriesDefault  = new ArrayList<sct_category_t>();
			sct_category_t categoryItem = new sct_category_t();
			categoriesDefault .add(categoryItem);
		}
		// Assignment replaces whatever list the field held before, so a list set earlier is
		// dropped rather than filled.
		categories = (ArrayList<sct_category_t>) _is.read(categoriesDefault , 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(status, "status");
		_ds.display(latestVersion, "latestVersion");
		_ds.display(categories, "categories");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(status, true);
		_ds.displaySimple(latestVersion, true);
		_ds.displaySimple(categories, false);
	}

}
