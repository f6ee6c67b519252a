/*
 * Holds a pair of double coordinates, x and y, as a JCE struct that is written under tags 0 and 1,
 * read back under the same tags and compared field by field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class case_point extends JceStruct implements Cloneable {

	public double x = 0.0d;

	public double y = 0.0d;

	public String className() {
		return "ixladex.case_point";
	}

	public String fullClassName() {
		return "ixladex.case_point";
	}

	public case_point() {
	}

	public case_point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	/**
	 * Compares both coordinates through JceUtil.equals and returns false for a null argument.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		case_point t = (case_point) o;
		ret = (JceUtil.equals(this.x, t.x)) && (JceUtil.equals(this.y, t.y));
		return ret;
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
	 * Object.clone copies the two primitive doubles, so the clone is independent of the original.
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
	 * x goes under tag 0 and y under tag 1, and readFrom relies on the same pairing.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(x, 0);
		_os.write(y, 1);
	}

	/**
	 * Passes each current value to read and stores the decoded value in its place, with both tags
	 * read as required.
	 */
	public void readFrom(JceInputStream _is) {
		this.x = _is.read(this.x, 0, true);
		this.y = _is.read(this.y, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(x, "x");
		_ds.display(y, "y");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(x, true);
		_ds.displaySimple(y, false);
	}

}
