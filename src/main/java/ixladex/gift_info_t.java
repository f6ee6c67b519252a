/*
 * Holds one gift record (user face, sex, gift type, report time, event id, event type, road name
 * and user id) and encodes it as JCE fields with tags 0 to 7. writeTo emits the fields in tag
 * order and readFrom reads them back with every tag marked required, so both must keep the same
 * numbering. equals, display and displaySimple walk the same eight fields in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gift_info_t extends JceStruct implements Cloneable {

	/**
	 * String fields start empty and int fields start at 0, so a fresh instance has a value for
	 * every tag that writeTo emits.
	 */
	public gift_info_t() {
		this.user_face = "";
		this.user_sex = 0;
		this.gift_type = 0;
		this.report_time = "";
		this.event_id = 0;
		this.event_type = 0;
		this.event_roadname = "";
		this.user_id = 0;
	}

	/**
	 * Arguments are stored as given, without any defaulting of the string fields.
	 */
	public gift_info_t(String user_face, int user_sex, int gift_type,
			String report_time, int event_id, int event_type,
			String event_roadname, int user_id) {
		this.user_face = user_face;
		this.user_sex = user_sex;
		this.gift_type = gift_type;
		this.report_time = report_time;
		this.event_id = event_id;
		this.event_type = event_type;
		this.event_roadname = event_roadname;
		this.user_id = user_id;
	}

	public String className() {
		return "ixladex.gift_info_t";
	}

	public String fullClassName() {
		return "ixladex.gift_info_t";
	}

	public String getUser_face() {
		return user_face;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public int getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(int user_sex) {
		this.user_sex = user_sex;
	}

	public int getGift_type() {
		return gift_type;
	}

	public void setGift_type(int gift_type) {
		this.gift_type = gift_type;
	}

	public String getReport_time() {
		return report_time;
	}

	public void setReport_time(String report_time) {
		this.report_time = report_time;
	}

	public int getEvent_id() {
		return event_id;
	}

	public void setEvent_id(int event_id) {
		this.event_id = event_id;
	}

	public int getEvent_type() {
		return event_type;
	}

	public void setEvent_type(int event_type) {
		this.event_type = event_type;
	}

	public String getEvent_roadname() {
		return event_roadname;
	}

	public void setEvent_roadname(String event_roadname) {
		this.event_roadname = event_roadname;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * A null argument gives false, and otherwise all eight fields must match through
	 * JceUtil.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		gift_info_t t = (gift_info_t) o;
		return (JceUtil.equals(this.user_face, t.user_face)
				&& JceUtil.equals(this.user_sex, t.user_sex)
				&& JceUtil.equals(this.gift_type, t.gift_type)
				&& JceUtil.equals(this.report_time, t.report_time)
				&& JceUtil.equals(this.event_id, t.event_id)
				&& JceUtil.equals(this.event_type, t.event_type)
				&& JceUtil.equals(this.event_roadname, t.event_roadname) && JceUtil
					.equals(this.user_id, t.user_id));
	}

	/**
	 * Throws and catches its own exception only to print a stack trace, then returns 0 for every
	 * instance.
	 */
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is shallow, but every field is an int or a String, so changing one instance's
	 * fields never alters the other.
	 */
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

	/**
	 * Each of the eight fields is written with no null check, unlike the optional fields of the
	 * reply types that carry lists.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.user_face, 0);
		_os.write(this.user_sex, 1);
		_os.write(this.gift_type, 2);
		_os.write(this.report_time, 3);
		_os.write(this.event_id, 4);
		_os.write(this.event_type, 5);
		_os.write(this.event_roadname, 6);
		_os.write(this.user_id, 7);
	}

	/**
	 * Every read passes true for required, so readFrom relies on the stream to enforce that tags 0
	 * to 7 are all present.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.user_face = _is.readString(0, true);

		this.user_sex = (int) _is.read(this.user_sex, 1, true);

		this.gift_type = (int) _is.read(this.gift_type, 2, true);

		this.report_time = _is.readString(3, true);

		this.event_id = (int) _is.read(this.event_id, 4, true);

		this.event_type = (int) _is.read(this.event_type, 5, true);

		this.event_roadname = _is.readString(6, true);

		this.user_id = (int) _is.read(this.user_id, 7, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.user_face, "user_face");
		_ds.display(this.user_sex, "user_sex");
		_ds.display(this.gift_type, "gift_type");
		_ds.display(this.report_time, "report_time");
		_ds.display(this.event_id, "event_id");
		_ds.display(this.event_type, "event_type");
		_ds.display(this.event_roadname, "event_roadname");
		_ds.display(this.user_id, "user_id");
	}

	/**
	 * true on every field but the last asks the displayer for a separator after that field.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.user_face, true);
		_ds.displaySimple(this.user_sex, true);
		_ds.displaySimple(this.gift_type, true);
		_ds.displaySimple(this.report_time, true);
		_ds.displaySimple(this.event_id, true);
		_ds.displaySimple(this.event_type, true);
		_ds.displaySimple(this.event_roadname, true);
		_ds.displaySimple(this.user_id, false);
	}

	public String user_face;
	public int user_sex;
	public int gift_type;
	public String report_time;
	public int event_id;
	public int event_type;
	public String event_roadname;
	public int user_id;
}
