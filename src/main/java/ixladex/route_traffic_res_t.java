/*
 * Carries a route traffic response as a Jce struct: an error code, route and user ids, a list of
 * route_traffic_info_t entries, several int traffic figures, a description string and a list of
 * Integer control values. writeTo and readFrom map each field to a fixed numeric tag, 0 to 10 in
 * declaration order, so the two methods must stay in step with each other and with any peer that
 * encodes the same struct. readFrom fills the instance in place and shares two static list
 * templates across all instances. display and displaySimple print the same fields in the same
 * order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class route_traffic_res_t extends JceStruct
		implements Cloneable {
	public int error = 0;
	public long sub_route_id = 0;
	/**
	 * Null until set or read; writeTo passes it to the stream without a null check, unlike
	 * desc_string and traffic_ctrl.
	 */
	public ArrayList<route_traffic_info_t> route_xys = null;
	public long user_id = 0;
	public int traffic_time = 0;
	public int traffic_len = 0;
	public int better_time = 0;
	public String desc_string = "";
	public int traffic_refresh_time = 0;
	public int traffic_status = 0;
	/**
	 * Null until set or read; when it is still null, writeTo leaves tag 10 out of the stream
	 * entirely.
	 */
	public ArrayList<Integer> traffic_ctrl = null;
	public String className() {
		return "ixladex.route_traffic_res_t";
	}
	public String fullClassName() {
		return "ixladex.route_traffic_res_t";
	}
	public route_traffic_res_t() {
	}
	public route_traffic_res_t(int error, long sub_route_id,
			ArrayList<route_traffic_info_t> route_xys, long user_id,
			int traffic_time, int traffic_len, int better_time,
			String desc_string, int traffic_refresh_time, int traffic_status,
			ArrayList<Integer> traffic_ctrl) {
		this.error = error;
		this.sub_route_id = sub_route_id;
		this.route_xys = route_xys;
		this.user_id = user_id;
		this.traffic_time = traffic_time;
		this.traffic_len = traffic_len;
		this.better_time = better_time;
		this.desc_string = desc_string;
		this.traffic_refresh_time = traffic_refresh_time;
		this.traffic_status = traffic_status;
		this.traffic_ctrl = traffic_ctrl;
	}
	public int getError() {
		return this.error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public long getSub_route_id() {
		return this.sub_route_id;
	}
	public void setSub_route_id(long sub_route_id) {
		this.sub_route_id = sub_route_id;
	}
	public ArrayList<route_traffic_info_t> getRoute_xys() {
		return this.route_xys;
	}
	public void setRoute_xys(ArrayList<route_traffic_info_t> route_xys) {
		this.route_xys = route_xys;
	}
	public long getUser_id() {
		return this.user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public int getTraffic_time() {
		return this.traffic_time;
	}
	public void setTraffic_time(int traffic_time) {
		this.traffic_time = traffic_time;
	}
	public int getTraffic_len() {
		return this.traffic_len;
	}
	public void setTraffic_len(int traffic_len) {
		this.traffic_len = traffic_len;
	}
	public int getBetter_time() {
		return this.better_time;
	}
	public void setBetter_time(int better_time) {
		this.better_time = better_time;
	}
	public String getDesc_string() {
		return this.desc_string;
	}
	public void setDesc_string(String desc_string) {
		this.desc_string = desc_string;
	}
	public int getTraffic_refresh_time() {
		return this.traffic_refresh_time;
	}
	public void setTraffic_refresh_time(int traffic_refresh_time) {
		this.traffic_refresh_time = traffic_refresh_time;
	}
	public int getTraffic_status() {
		return this.traffic_status;
	}
	public void setTraffic_status(int traffic_status) {
		this.traffic_status = traffic_status;
	}
	public ArrayList<Integer> getTraffic_ctrl() {
		return this.traffic_ctrl;
	}
	public void setTraffic_ctrl(ArrayList<Integer> traffic_ctrl) {
		this.traffic_ctrl = traffic_ctrl;
	}
	/**
	 * Compares all eleven fields through JceUtil.equals. A null argument gives false, but an
	 * argument of any other class makes the cast throw ClassCastException instead of returning
	 * false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		route_traffic_res_t t = (route_traffic_res_t) o;
		return (JceUtil.equals(error, t.error) && JceUtil.equals(sub_route_id, t.sub_route_id)
				&& JceUtil.equals(route_xys, t.route_xys) && JceUtil.equals(user_id, t.user_id)
				&& JceUtil.equals(traffic_time, t.traffic_time) && JceUtil.equals(traffic_len, t.traffic_len)
				&& JceUtil.equals(better_time, t.better_time) && JceUtil.equals(desc_string, t.desc_string)
				&& JceUtil.equals(traffic_refresh_time, t.traffic_refresh_time)
				&& JceUtil.equals(traffic_status, t.traffic_status) && JceUtil.equals(traffic_ctrl, t.traffic_ctrl));
	}

	/**
	 * Prints a stack trace on every call and then returns 0, so every instance produces the same
	 * hash value.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the route_xys and traffic_ctrl lists are shared with
	 * the copy, and changing a list through one object changes it for both. If
	 * CloneNotSupportedException is raised, the method returns null; the assert fires only when
	 * assertions are enabled.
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
	 * Tags here must match those in readFrom. desc_string at tag 7 and traffic_ctrl at tag 10 are
	 * left out of the stream when null, so a reader then sees those optional tags as absent.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(error, 0);
		_os.write(sub_route_id, 1);
		_os.write(route_xys, 2);
		_os.write(user_id, 3);
		_os.write(traffic_time, 4);
		_os.write(traffic_len, 5);
		_os.write(better_time, 6);
		if (desc_string != null) {
			_os.write(desc_string, 7);
		}
		_os.write(traffic_refresh_time, 8);
		_os.write(traffic_status, 9);
		if (traffic_ctrl != null) {
			_os.write(traffic_ctrl, 10);
		}
	}
	/**
	 * These one-element lists are built lazily by readFrom and shared by all instances; their
	 * single element tells the stream which element type to decode for tags 2 and 10.
	 */
	static ArrayList<route_traffic_info_t> routeXysTemplate;
	static ArrayList<Integer> trafficCtrlTemplate;

	/**
	 * Tags 0, 1, 2 and 9 are read as required and the rest as optional. For the optional numeric
	 * fields, the current field value is passed in as the fallback, so a missing tag leaves that
	 * field as it was before the call.
	 */
	public void readFrom(JceInputStream _is) {
		error = _is.read(error, 0, true);
		sub_route_id = _is.read(sub_route_id, 1, true);
		if (routeXysTemplate == null) {
			routeXysTemplate = new ArrayList<route_traffic_info_t>();
			route_traffic_info_t vi = new route_traffic_info_t();
			routeXysTemplate.add(vi);
		}
		// The unchecked cast relies on the stream returning a list whose elements match the
		// template's element type.
		route_xys = (ArrayList<route_traffic_info_t>) _is.read(routeXysTemplate, 2, true);
		user_id = _is.read(user_id, 3, false);
		traffic_time = _is.read(traffic_time, 4, false);
		traffic_len = _is.read(traffic_len, 5, false);
		better_time = _is.read(better_time, 6, false);
		desc_string = _is.readString(7, false);
		traffic_refresh_time = _is.read(traffic_refresh_time, 8, false);
		// traffic_status is required even though the fields just before it are optional, so a
		// stream that lacks tag 9 is rejected at this point.
		traffic_status = _is.read(traffic_status, 9, true);
		if (trafficCtrlTemplate == null) {
			trafficCtrlTemplate = new ArrayList<Integer>();
			Integer vi = 0;
			trafficCtrlTemplate.add(vi);
		}
		traffic_ctrl = (ArrayList<Integer>) _is.read(trafficCtrlTemplate, 10, false);
	}

	/**
	 * Writes each field with its name as a label at indentation _level, in wire-tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(error, "error");
		_ds.display(sub_route_id, "sub_route_id");
		_ds.display(route_xys, "route_xys");
		_ds.display(user_id, "user_id");
		_ds.display(traffic_time, "traffic_time");
		_ds.display(traffic_len, "traffic_len");
		_ds.display(better_time, "better_time");
		_ds.display(desc_string, "desc_string");
		_ds.display(traffic_refresh_time, "traffic_refresh_time");
		_ds.display(traffic_status, "traffic_status");
		_ds.display(traffic_ctrl, "traffic_ctrl");
	}

	/**
	 * Writes values without labels; the flag is true for every field but the last, which is where
	 * the separators between values come from.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(error, true);
		_ds.displaySimple(sub_route_id, true);
		_ds.displaySimple(route_xys, true);
		_ds.displaySimple(user_id, true);
		_ds.displaySimple(traffic_time, true);
		_ds.displaySimple(traffic_len, true);
		_ds.displaySimple(better_time, true);
		_ds.displaySimple(desc_string, true);
		_ds.displaySimple(traffic_refresh_time, true);
		_ds.displaySimple(traffic_status, true);
		_ds.displaySimple(traffic_ctrl, false);

	}

}
