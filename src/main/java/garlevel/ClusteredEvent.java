/*
 * Holds one event record as a JCE struct: a cluster id, a direction, x/y coordinates, a type, a
 * text, a report time, an expiry time, a list of OneRoad items and a user id. writeTo, readFrom,
 * display and displaySimple all visit the fields in the same order and use tags 0 to 9, so a tag
 * must stay identical in writeTo and readFrom. Decoding the roads list relies on the shared static
 * cache_roads. Its single OneRoad element tells the input stream which type to build for each
 * item.
 */
package garlevel;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ClusteredEvent extends JceStruct implements Cloneable {

	// element-type template for decoding the roads list, created on first read
	static ArrayList<garlevel.OneRoad> cache_roads;

	public int clustId = 0;
	public int dir = 0;
	public double x = 0.0d;
	public double y = 0.0d;
	public int type = 0;
	public String desc = "";
	public long reportTime = 0L;
	public long expireTime = 0L;
	public ArrayList<garlevel.OneRoad> roads = null;
	/**
	 * This is the only field read as optional (tag 9), so a stream without it leaves the value it
	 * had before readFrom, which is 0 for a freshly constructed instance.
	 */
	public int user_id = 0;

	public ClusteredEvent() {
	}

	public ClusteredEvent(int clustId, int dir, double x, double y, int type,
			String desc, long reportTime, long expireTime,
			ArrayList<garlevel.OneRoad> roads, int user_id) {
		this.clustId = clustId;
		this.dir = dir;
		this.x = x;
		this.y = y;
		this.type = type;
		this.desc = desc;
		this.reportTime = reportTime;
		this.expireTime = expireTime;
		this.roads = roads;
		this.user_id = user_id;
	}

	/**
	 * className and fullClassName both return the same package-qualified name.
	 */
	public String className() {
		return "garlevel.ClusteredEvent";
	}

	public String fullClassName() {
		return "garlevel.ClusteredEvent";
	}

	public int getClustId() {
		return clustId;
	}

	public void setClustId(int clustId) {
		this.clustId = clustId;
	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getReportTime() {
		return reportTime;
	}

	public void setReportTime(long reportTime) {
		this.reportTime = reportTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public ArrayList<garlevel.OneRoad> getRoads() {
		return roads;
	}

	public void setRoads(ArrayList<garlevel.OneRoad> roads) {
		this.roads = roads;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * Compares all ten fields through JceUtil.equals, the roads lists included, so a match needs
	 * every field to agree; a null argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;

		if (o != null) {

			ClusteredEvent e = (ClusteredEvent) o;

			ret = (
					JceUtil.equals(this.clustId, e.clustId)
							&& JceUtil.equals(this.dir, e.dir)
							&& JceUtil.equals(this.x, e.x)
							&& JceUtil.equals(this.y, e.y)
							&& JceUtil.equals(this.type, e.type)
							&& JceUtil.equals(this.desc, e.desc)
							&& JceUtil.equals(this.reportTime, e.reportTime)
							&& JceUtil.equals(this.expireTime, e.expireTime)
							&& JceUtil.equals(this.roads, e.roads) && JceUtil
						.equals(this.user_id, e.user_id));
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
	 * Unlike InBoundReq, the roads list is written without a null check at tag 8, and readFrom
	 * expects it as required.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.clustId, 0);
		_os.write(this.dir, 1);
		_os.write(this.x, 2);
		_os.write(this.y, 3);
		_os.write(this.type, 4);
		_os.write(this.desc, 5);
		_os.write(this.reportTime, 6);
		_os.write(this.expireTime, 7);
		_os.write(this.roads, 8);
		_os.write(this.user_id, 9);
	}

	/**
	 * Each read passes the field's current value so the stream knows which wire type to expect,
	 * and the true flag marks tags 0 to 8 as required.
	 */
	public void readFrom(JceInputStream _is) {
		this.clustId = (int) (_is.read(this.clustId, 0, true));
		this.dir = (int) (_is.read(this.dir, 1, true));
		this.x = (double) (_is.read(this.x, 2, true));
		this.y = (double) (_is.read(this.y, 3, true));
		this.type = (int) (_is.read(this.type, 4, true));
		this.desc = _is.readString(5, true);
		this.reportTime = (long) (_is.read(this.reportTime, 6, true));
		this.expireTime = (long) (_is.read(this.expireTime, 7, true));

		// The template is shared by every instance and every later call, so it is built only once
		// per class and its element's field values play no part in decoding.
		if (cache_roads == null) {
			cache_roads = new ArrayList<garlevel.OneRoad>();
			garlevel.OneRoad var_type = new garlevel.OneRoad();
			cache_roads.add(var_type);
		}
		this.roads = (ArrayList<garlevel.OneRoad>) (_is.read(cache_roads, 8,
				true));
		// The false flag makes tag 9 optional, so streams written without a user id still decode.
		this.user_id = (int) (_is.read(this.user_id, 9, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.clustId, "clustId");
		_ds.display(this.dir, "dir");
		_ds.display(this.x, "x");
		_ds.display(this.y, "y");
		_ds.display(this.type, "type");
		_ds.display(this.desc, "desc");
		_ds.display(this.reportTime, "reportTime");
		_ds.display(this.expireTime, "expireTime");
		_ds.display(this.roads, "roads");
		_ds.display(this.user_id, "user_id");
	}

	/**
	 * Prints values without field names; every call but the last passes true, and the final
	 * user_id call passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.clustId, true);
		_ds.displaySimple(this.dir, true);
		_ds.displaySimple(this.x, true);
		_ds.displaySimple(this.y, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.desc, true);
		_ds.displaySimple(this.reportTime, true);
		_ds.displaySimple(this.expireTime, true);
		_ds.displaySimple(this.roads, true);
		_ds.displaySimple(this.user_id, false);
	}

}
