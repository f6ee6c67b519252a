/*
 * Holds the six fields of one route-position request and converts them to and from the tagged Jce
 * binary form. writeTo emits each field under tags 0 to 5 in declaration order, and readFrom reads
 * them back by the same tags, so the tag numbers in the two methods must stay matched. display and
 * displaySimple render the same fields as text, and the getters and setters give bean-style access
 * to the public fields.
 */
package nornefen;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OnRouteReq extends JceStruct implements Cloneable {

	/**
	 * Defaults are zero and empty strings, so a freshly built instance has non-null strings and
	 * writeTo emits all six tags unless time or IMEI is later set to null.
	 */
	public long routeId = 0L;
	public int curPos = 0;
	public int dist = 0;
	public long user_id = 0L;
	public String time = "";
	public String IMEI = "";

	public OnRouteReq() {
	}

	public OnRouteReq(long routeId, int curPos, int dist, long user_id,
			String time, String IMEI) {
		this.routeId = routeId;
		this.curPos = curPos;
		this.dist = dist;
		this.user_id = user_id;
		this.time = time;
		this.IMEI = IMEI;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		OnRouteReq other = (OnRouteReq) o;
		return (JceUtil.equals(this.routeId, other.routeId))
				&& (JceUtil.equals(this.curPos, other.curPos))
				&& (JceUtil.equals(this.dist, other.dist))
				&& (JceUtil.equals(this.user_id, other.user_id))
				&& (JceUtil.equals(this.time, other.time))
				&& (JceUtil.equals(this.IMEI, other.IMEI));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * The four numeric fields are always written; each string is written only when non-null, so a
	 * null time or IMEI leaves tag 4 or 5 out of the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.routeId, 0);
		_os.write(this.curPos, 1);
		_os.write(this.dist, 2);
		_os.write(this.user_id, 3);
		if (null != this.time) {
			_os.write(this.time, 4);
		}
		if (null != this.IMEI) {
			_os.write(this.IMEI, 5);
		}
	}

	/**
	 * Tags 0 and 1 are read as required, while tags 2 to 5 are optional; for dist and user_id the
	 * current field value is passed as the default used when the tag is absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.routeId = _is.read(this.routeId, 0, true);
		this.curPos = _is.read(this.curPos, 1, true);
		this.dist = _is.read(this.dist, 2, false);
		this.user_id = _is.read(this.user_id, 3, false);
		this.time = _is.readString(4, false);
		this.IMEI = _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.routeId, "routeId");
		_ds.display(this.curPos, "curPos");
		_ds.display(this.dist, "dist");
		_ds.display(this.user_id, "user_id");
		_ds.display(this.time, "time");
		_ds.display(this.IMEI, "IMEI");
	}

	/**
	 * Every field is passed with the flag true except IMEI, the last one rendered, which gets
	 * false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.routeId, true);
		_ds.displaySimple(this.curPos, true);
		_ds.displaySimple(this.dist, true);
		_ds.displaySimple(this.user_id, true);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.IMEI, false);
	}

	public String className() {
		return "nornefen.OnRouteReq";
	}

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public int getCurPos() {
		return curPos;
	}

	public void setCurPos(int curPos) {
		this.curPos = curPos;
	}

	public int getDist() {
		return dist;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public String fullClassName() {
		return "nornefen.OnRouteReq";
	}

}
