/*
 * Carries one report message as a JCE struct. Its eight fields are filled by a constructor or
 * setters, written to a JceOutputStream under tags 0 to 7 by writeTo, and read back from the same
 * tags in the same order by readFrom. Only event_type must be present when reading. Every other
 * read passes the field's current value as its fallback, so defaults set by init survive a stream
 * that leaves them out. display and displaySimple print the same fields in the same tag order for
 * logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class req_report_t extends JceStruct implements Cloneable {
	/**
	 * Starts from init's values, so total_km is 30 and u_type is the USER code rather than Java's
	 * zero defaults.
	 */
	public req_report_t() {
		init();
	}

	/**
	 * Assigns every field directly and skips init; the list is stored by reference, not copied.
	 */
	public req_report_t(int event_type, int total_km, int net,
			ArrayList<gps_info_t> gps_infos, long city_code, int u_type,
			int pf, int nav) {
		this.event_type = event_type;
		this.total_km = total_km;
		this.net = net;
		this.gps_infos = gps_infos;
		this.city_code = city_code;
		this.u_type = u_type;
		this.pf = pf;
		this.nav = nav;
	}

	private void init() {
		event_type = 0;
		total_km = 30;
		net = 0;
		gps_infos = null;
		city_code = 0;
		// u_type holds the int code of user_type.USER, not the constant itself, because the wire
		// field is an int.
		u_type = user_type.USER.value();
		pf = 0;
		nav = 0;
	}

	public String className() {
		return "ixladex.req_report_t";
	}

	public String fullClassName() {
		return "ixladex.req_report_t";
	}

	public int getEvent_type() {
		return event_type;
	}

	public void setEvent_type(int event_type) {
		this.event_type = event_type;
	}

	public int getTotal_km() {
		return total_km;
	}

	public void setTotal_km(int total_km) {
		this.total_km = total_km;
	}

	public int getNet() {
		return net;
	}

	public void setNet(int net) {
		this.net = net;
	}

	public ArrayList<gps_info_t> getGps_infos() {
		return gps_infos;
	}

	public void setGps_infos(ArrayList<gps_info_t> gps_infos) {
		this.gps_infos = gps_infos;
	}

	public long getCity_code() {
		return city_code;
	}

	public void setCity_code(long city_code) {
		this.city_code = city_code;
	}

	public int getU_type() {
		return u_type;
	}

	public void setU_type(int u_type) {
		this.u_type = u_type;
	}

	public int getPf() {
		return pf;
	}

	public void setPf(int pf) {
		this.pf = pf;
	}

	public int getNav() {
		return nav;
	}

	public void setNav(int nav) {
		this.nav = nav;
	}

	/**
	 * Two reports match only when all eight fields match, including the gps_infos list, each
	 * compared through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		req_report_t t = (req_report_t) o;
		return (JceUtil.equals(this.event_type, t.event_type)
				&& JceUtil.equals(this.total_km, t.total_km)
				&& JceUtil.equals(this.net, t.net)
				&& JceUtil.equals(this.gps_infos, t.gps_infos)
				&& JceUtil.equals(this.city_code, t.city_code)
				&& JceUtil.equals(this.u_type, t.u_type)
				&& JceUtil.equals(this.pf, t.pf) && JceUtil.equals(this.nav,
				t.nav));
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
	 * Object.clone is shallow, so the copy and the original share one gps_infos list.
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
		_os.write(event_type, 0);
		_os.write(total_km, 1);
		_os.write(net, 2);
		// A null list is skipped, so tag 3 is absent from the output and the reader keeps its
		// fallback.
		if (null != gps_infos) {
			_os.write(gps_infos, 3);
		}
		_os.write(city_code, 4);
		_os.write(u_type, 5);
		_os.write(pf, 6);
		_os.write(nav, 7);
	}

	/**
	 * Prototype list holding one empty gps_info_t, shared by all instances and built on the first
	 * readFrom; reads pass it so the stream knows the element type of tag 3.
	 */
	static ArrayList<gps_info_t> defaultGpsInfos;

	public void readFrom(JceInputStream _is) {
		// Tag 0 is required. Tags 1 to 7 are optional, and passing the current field value lets an
		// absent tag leave that field as it was.
		this.event_type = _is.read(this.event_type, 0, true);
		this.total_km = _is.read(this.total_km, 1, false);
		this.net = _is.read(this.net, 2, false);
		if (defaultGpsInfos == null) {
			defaultGpsInfos = new ArrayList<gps_info_t>();
			gps_info_t defaultGpsInfo = new gps_info_t();
			defaultGpsInfos.add(defaultGpsInfo);
		}
		this.gps_infos = (ArrayList<gps_info_t>) _is.read(defaultGpsInfos, 3,
				false);
		this.city_code = _is.read(this.city_code, 4, false);
		this.u_type = _is.read(this.u_type, 5, false);
		this.pf = _is.read(this.pf, 6, false);
		this.nav = _is.read(this.nav, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.event_type, "event_type");
		_ds.display(this.total_km, "total_km");
		_ds.display(this.net, "net");
		_ds.display(this.gps_infos, "gps_infos");
		_ds.display(this.city_code, "city_code");
		_ds.display(this.u_type, "u_type");
		_ds.display(this.pf, "pf");
		_ds.display(this.nav, "nav");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field except the last passes true, so separators go between fields and none
		// follows nav.
		_ds.displaySimple(this.event_type, true);
		_ds.displaySimple(this.total_km, true);
		_ds.displaySimple(this.net, true);
		_ds.displaySimple(this.gps_infos, true);
		_ds.displaySimple(this.city_code, true);
		_ds.displaySimple(this.u_type, true);
		_ds.displaySimple(this.pf, true);
		_ds.displaySimple(this.nav, false);
	}

	public int event_type;

	public int total_km;

	public int net;

	public ArrayList<gps_info_t> gps_infos;

	public long city_code;

	public int u_type;

	public int pf;

	public int nav;
}
