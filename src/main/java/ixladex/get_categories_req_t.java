/*
 * Carries a string and an int as a JCE struct that can be written to and read from a tagged binary
 * stream. writeTo puts savedVersion at tag 0 and num at tag 1, and readFrom expects those same
 * tags, each marked required, so the two methods must change together. display and displaySimple
 * print the same two fields in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_categories_req_t extends JceStruct implements Cloneable{

	public String savedVersion = "";
	public int  num = 0;

	public String className() {
		return "ixladex.get_categories_req_t";
	}

	public String fullClassName() {
		return "ixladex.get_categories_req_t";
	}

	public get_categories_req_t() {
	}
	public get_categories_req_t(String savedVersion, int num) {
		this.savedVersion = savedVersion;
		this.num = num;
	}


	public String getSavedVersion() {
		return savedVersion;
	}
	public void setSavedVersion(String savedVersion) {
		this.savedVersion = savedVersion;
	}

	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_categories_req_t other = (get_categories_req_t) obj;
		return (JceUtil.equals(savedVersion, other.savedVersion) &&
		JceUtil.equals(num, other.num));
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
		_os.write(savedVersion, 0);
		_os.write(num, 1);
	}

	public void readFrom(JceInputStream _is) {
		savedVersion = _is.readString(0, true);
		// Passing the current num only selects the int overload of read, and the true flag marks
		// tag 1 as required in the input.
		num = _is.read(num, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(savedVersion, "savedVersion");
		_ds.display(num, "num");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The trailing flag is true for every field except the last one.
		_ds.displaySimple(savedVersion, true);
		_ds.displaySimple(num, false);
	}

}
