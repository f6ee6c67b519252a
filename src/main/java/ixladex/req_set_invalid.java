/*
 * Holds a request to mark road conditions in an area as invalid. It carries a point as x and y,
 * plus a view angle and a position accuracy, all as doubles. writeTo emits them under tags 0 to 3,
 * and readFrom reads the same tags back. Every read is marked required, so a stream missing any of
 * the four fails instead of falling back to a default.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 设置区域内路况为无效
 * 
 */
public final class req_set_invalid extends JceStruct implements Cloneable {
	public req_set_invalid() {
		init();
	}

	/**
	 * Assigns the four values as given and skips init; no range checks are applied to angle or
	 * accuracy.
	 */
	public req_set_invalid(double x, double y, double angle, double H_accuracy) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.H_accuracy = H_accuracy;
	}

	private void init() {
		x = 0.0;
		y = 0.0;
		angle = 0.0;
		H_accuracy = 0.0;
	}

	public String className() {
		return "ixladex.req_set_invalid";
	}

	public String fullClassName() {
		return "ixladex.req_set_invalid";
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
	 * 用户视角角度
	 */
	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

	/**
	 * 经纬度精度
	 */
	public double getH_accuracy() {
		return H_accuracy;
	}

	public void setH_accuracy(double H_accuracy) {
		this.H_accuracy = H_accuracy;
	}

	/**
	 * Compares the four doubles in tag order through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		req_set_invalid t = (req_set_invalid) o;
		return (JceUtil.equals(this.x, t.x) && JceUtil.equals(this.y, t.y)
				&& JceUtil.equals(this.angle, t.angle) && JceUtil.equals(
				this.H_accuracy, t.H_accuracy));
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
	 * Shallow copy through Object.clone; since every field is a primitive, the copy shares nothing
	 * with the original.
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
		_os.write(x, 0);
		_os.write(y, 1);
		_os.write(angle, 2);
		_os.write(H_accuracy, 3);
	}

	/**
	 * All four tags are required here, unlike the optional reads in req_report_t; the current
	 * values are passed only to fix each read's type.
	 */
	public void readFrom(JceInputStream _is) {
		this.x = _is.read(this.x, 0, true);
		this.y = _is.read(this.y, 1, true);
		this.angle = _is.read(this.angle, 2, true);
		this.H_accuracy = _is.read(this.H_accuracy, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.x, "x");
		_ds.display(this.y, "y");
		_ds.display(this.angle, "angle");
		_ds.display(this.H_accuracy, "H_accuracy");
	}

	/**
	 * Separators follow each field except H_accuracy, which passes false so nothing trails it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.x, true);
		_ds.displaySimple(this.y, true);
		_ds.displaySimple(this.angle, true);
		_ds.displaySimple(this.H_accuracy, false);
	}

	public double x;

	public double y;

	/**
	 * 用户视角角度
	 */
	public double angle;

	/**
	 * 经纬度精度
	 */
	public double H_accuracy;
}
