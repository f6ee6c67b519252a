/*
 * Carries a named point as a Jce struct: an id, a type string and a list of doubles, written under
 * tags 0 to 3 by writeTo and read back in the same tag order by readFrom. Before reading, readFrom
 * builds a shared static list template on first use and hands it to the stream, so pointList is
 * decoded as Double elements. The no-argument constructor starts the three strings empty but
 * leaves pointList null.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class poi_info_t extends JceStruct implements Cloneable {
	public String name;
	public String poi_id;
	public String type;
	public ArrayList<Double> pointList;

	public poi_info_t() {
		name = "";
		poi_id = "";
		type = "";
		pointList = null;
	}

	public String className() {
		return "ixladex.poi_info_t";
	}

	public String fullClassName() {
		return "ixladex.poi_info_t";
	}

	public poi_info_t(String name, String poi_id, String type,
			ArrayList<Double> pointList) {
		this.name = name;
		this.poi_id = poi_id;
		this.type = type;
		this.pointList = pointList;
	}

	/**
	 * @return String return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return String return the poi_id
	 */
	public String getPoi_id() {
		return poi_id;
	}

	/**
	 * @param poi_id
	 *            the poi_id to set
	 */
	public void setPoi_id(String poi_id) {
		this.poi_id = poi_id;
	}

	/**
	 * @return String return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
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
		// A null argument is unequal; otherwise name, poi_id, type and pointList are each compared
		// with JceUtil.equals, and all four must match.
		if (o == null) {
			return false;
		}
		poi_info_t t = (poi_info_t) o;
		return (JceUtil.equals(this.name, t.name)
				&& JceUtil.equals(this.poi_id, t.poi_id)
				&& JceUtil.equals(this.type, t.type) && JceUtil.equals(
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
		_os.write(name, 0);
		_os.write(poi_id, 1);
		_os.write(type, 2);
		_os.write(pointList, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The three strings are read in the same tag order writeTo uses, each with the required
		// flag set.
		name = _is.readString(0, true);
		poi_id = _is.readString(1, true);
		type = _is.readString(2, true);
		// The template holds a single 0.0 only to tell the stream the element type. It is built on
		// the first decode and then reused by every later poi_info_t read.
		if (null == poi_info_t.pointListTemplate) {
			poi_info_t.pointListTemplate = new ArrayList<Double>();
			Double jceVar = 0.0;
			poi_info_t.pointListTemplate.add(jceVar);
		}
		// read returns an untyped value, so it is cast to a raw ArrayList and the element type
		// rests on the template and the encoded data.
		pointList = (ArrayList) _is.read(pointListTemplate, 3, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(name, "name");
		_ds.display(poi_id, "poi_id");
		_ds.display(type, "type");
		_ds.display(pointList, "pointList");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(name, true);
		_ds.displaySimple(poi_id, true);
		_ds.displaySimple(type, true);
		// Only pointList, the final field, passes false; a new last field would need to take it
		// over.
		_ds.displaySimple(pointList, false);
	}

	/**
	 * Shared element-type template for pointList, null until the first readFrom call.
	 */
	static ArrayList<Double> pointListTemplate;

}
