/*
 * Describes a city as a JCE struct holding a string id, a name and x and y doubles. It is also the
 * element type that city_list_response_t decodes its city list into. The fields travel under tags
 * 0 to 3 in declaration order, with the strings defaulting to empty and the coordinates to 0.0.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class city_info_s extends JceStruct implements Cloneable {

	public java.lang.String city_id = "";

	public java.lang.String name = "";

	public double x = 0.0d;

	public double y = 0.0d;

	public String className() {
		return "ixladex.city_info_s";
	}

	public String fullClassName() {
		return "ixladex.city_info_s";
	}

	public city_info_s() {
	}

	public city_info_s(java.lang.String city_id, java.lang.String name, double x, double y) {
		this.city_id = city_id;
		this.name = name;
		this.x = x;
		this.y = y;
	}

	public java.lang.String getCity_id() {
		return city_id;
	}

	public void setCity_id(java.lang.String city_id) {
		this.city_id = city_id;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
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

	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		// All four fields must match through JceUtil.equals; a null argument returns false before
		// the cast.
		city_info_s t = (city_info_s) o;
		ret = (JceUtil.equals(this.city_id, t.city_id))
				&& (JceUtil.equals(this.name, t.name))
				&& (JceUtil.equals(this.x, t.x)) && (JceUtil.equals(this.y, t.y));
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
	 * The strings come first under tags 0 and 1, then the doubles under tags 2 and 3, and readFrom
	 * uses the same tags.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(city_id, 0);
		_os.write(name, 1);
		_os.write(x, 2);
		_os.write(y, 3);
	}

	/**
	 * Reads all four fields in tag order with the required flag set to true, and each doubles call
	 * passes the current value in and stores the result.
	 */
	public void readFrom(JceInputStream _is) {
		this.city_id = _is.readString(0, true);
		this.name = _is.readString(1, true);
		this.x = _is.read(this.x, 2, true);
		this.y = _is.read(this.y, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(city_id, "city_id");
		_ds.display(name, "name");
		_ds.display(x, "x");
		_ds.display(y, "y");
	}

	/**
	 * The flag is false only for y, the last field written.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(city_id, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(x, true);
		_ds.displaySimple(y, false);
	}

}
