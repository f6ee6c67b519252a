/*
 * Holds a list of Integer colors, an int width and a list of Double points as a Jce struct under
 * tags 0, 1 and 2. readFrom lazily creates two static one-element templates, one for each list, so
 * the stream knows each list's element type. It then reads the fields in tag order. The
 * no-argument constructor leaves both lists null, so a new instance has no lists until they are
 * set or decoded.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class predict_traffic_info_t extends JceStruct implements
		Cloneable {
	public ArrayList<Integer> color;
	public int width;
	public ArrayList<Double> pointList;

	public predict_traffic_info_t() {
		color = null;
		width = 0;
		pointList = null;
	}

	public String className() {
		return "ixladex.predict_traffic_info_t";
	}

	public String fullClassName() {
		return "ixladex.predict_traffic_info_t";
	}

	public predict_traffic_info_t(ArrayList<Integer> color, int width,
			ArrayList<Double> pointList) {
		this.color = color;
		this.width = width;
		this.pointList = pointList;
	}

	/**
	 * @return ArrayList return the color
	 */
	public ArrayList<Integer> getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(ArrayList<Integer> color) {
		this.color = color;
	}

	/**
	 * @return int return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return ArrayList return the pointList
	 */
	public ArrayList<Double> getPointList() {
		return pointList;
	}

	/**
	 * @param pointList
	 *            the pointList to set
	 */
	public void setPointList(ArrayList<Double> pointList) {
		this.pointList = pointList;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument is unequal; otherwise color, width and pointList are compared with
		// JceUtil.equals, and all three must match.
		if (o == null) {
			return false;
		}
		predict_traffic_info_t t = (predict_traffic_info_t) o;
		return (JceUtil.equals(this.color, t.color)
				&& JceUtil.equals(this.width, t.width) && JceUtil.equals(
					this.pointList, t.pointList));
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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Written in tag order 0, 1, 2; readFrom must use the same tags for each field.
		_os.write(color, 0);
		_os.write(width, 1);
		_os.write(pointList, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The single Integer 0 in this template only tells the stream to decode color elements as
		// integers. The template is created once and then shared.
		if (null == predict_traffic_info_t.colorTemplate) {
			predict_traffic_info_t.colorTemplate = new ArrayList<Integer>();
			Integer jceVar = 0;
			predict_traffic_info_t.colorTemplate.add(jceVar);
		}
		color = (ArrayList) _is.read(colorTemplate, 0, true);
		// The current width is passed as a type hint for reading tag 1 as an int.
		width = (int) _is.read(width, 1, true);
		// Same lazy pattern as colorTemplate, with a Double 0.0 so pointList elements decode as
		// doubles.
		if (null == predict_traffic_info_t.pointListTemplate) {
			predict_traffic_info_t.pointListTemplate = new ArrayList<Double>();
			Double jceVar = 0.0;
			predict_traffic_info_t.pointListTemplate.add(jceVar);
		}
		pointList = (ArrayList) _is.read(pointListTemplate, 2, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(color, "color");
		_ds.display(width, "width");
		_ds.display(pointList, "pointList");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(color, true);
		_ds.displaySimple(width, true);
		_ds.displaySimple(pointList, false);
	}

	/**
	 * Shared element-type template for color, null until the first readFrom.
	 */
	static ArrayList<Integer> colorTemplate;

	/**
	 * Shared element-type template for pointList, null until the first readFrom.
	 */
	static ArrayList<Double> pointListTemplate;

}
