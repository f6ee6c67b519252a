/*
 * Describes a rectangle by its minimum and maximum x and y, plus an optional list of OneRoad
 * items, as a JCE struct with tags 0 to 4. The four bounds are always written and are required on
 * read. The roads list is written only when it is non-null and is read as optional, so a request
 * sent without roads still decodes.
 */
package garlevel;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class InBoundReq extends JceStruct implements Cloneable {

	// element-type template for decoding the roads list, created on first read
	static ArrayList<garlevel.OneRoad> cache_roads;

	public double minx = 0.0d;
	public double miny = 0.0d;
	public double maxx = 0.0d;
	public double maxy = 0.0d;
	public ArrayList<garlevel.OneRoad> roads = null;

	public InBoundReq() {
	}

	public InBoundReq(double minx, double miny, double maxx, double maxy,
			ArrayList<garlevel.OneRoad> roads) {
		this.minx = minx;
		this.miny = miny;
		this.maxx = maxx;
		this.maxy = maxy;
		this.roads = roads;
	}

	public String className() {
		return "garlevel.InBoundReq";
	}

	public String fullClassName() {
		return "garlevel.InBoundReq";
	}

	public double getMinx() {
		return minx;
	}

	public void setMinx(double minx) {
		this.minx = minx;
	}

	public double getMiny() {
		return miny;
	}

	public void setMiny(double miny) {
		this.miny = miny;
	}

	public double getMaxx() {
		return maxx;
	}

	public void setMaxx(double maxx) {
		this.maxx = maxx;
	}

	public double getMaxy() {
		return maxy;
	}

	public void setMaxy(double maxy) {
		this.maxy = maxy;
	}

	public ArrayList<garlevel.OneRoad> getRoads() {
		return roads;
	}

	public void setRoads(ArrayList<garlevel.OneRoad> roads) {
		this.roads = roads;
	}

	/**
	 * Compares the four bounds and the roads lists through JceUtil.equals; a null argument gives
	 * false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;

		if (o != null) {

			InBoundReq e = (InBoundReq) o;

			ret = (JceUtil.equals(this.minx, e.minx)
					&& JceUtil.equals(this.miny, e.miny)
					&& JceUtil.equals(this.maxx, e.maxx)
					&& JceUtil.equals(this.maxy, e.maxy) && JceUtil.equals(
					this.roads, e.roads));
		}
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
	 * Skipping a null list means tag 4 never appears in the stream, and readFrom treats that tag
	 * as optional.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.minx, 0);
		_os.write(this.miny, 1);
		_os.write(this.maxx, 2);
		_os.write(this.maxy, 3);
		if (null != this.roads) {
			_os.write(this.roads, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.minx = (double) (_is.read(this.minx, 0, true));
		this.miny = (double) (_is.read(this.miny, 1, true));
		this.maxx = (double) (_is.read(this.maxx, 2, true));
		this.maxy = (double) (_is.read(this.maxy, 3, true));

		// This template is a separate static from ClusteredEvent.cache_roads, and it is created on
		// the first decode of any InBoundReq.
		if (cache_roads == null) {
			cache_roads = new ArrayList<garlevel.OneRoad>();
			garlevel.OneRoad var_type = new garlevel.OneRoad();
			cache_roads.add(var_type);
		}
		// The false flag makes tag 4 optional, matching the null check in writeTo.
		this.roads = (ArrayList<garlevel.OneRoad>) (_is.read(cache_roads, 4,
				false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.minx, "minx");
		_ds.display(this.miny, "miny");
		_ds.display(this.maxx, "maxx");
		_ds.display(this.maxy, "maxy");
		_ds.display(this.roads, "roads");
	}

	/**
	 * Only the roads call passes false, as the last field printed.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.minx, true);
		_ds.displaySimple(this.miny, true);
		_ds.displaySimple(this.maxx, true);
		_ds.displaySimple(this.maxy, true);
		_ds.displaySimple(this.roads, false);
	}

}
