/*
 * Holds one feedback request as a JCE struct of sixteen tagged fields: two longs, two ints, two
 * doubles and ten strings. writeTo encodes them under tags 0 to 15 in declaration order, and
 * readFrom decodes the same tags in the same order, so the two methods must change together.
 * contact is the only field skipped on write when null. On read, tags 0 to 13 are required, while
 * feed_type and contact are optional. display and displaySimple render every field as text through
 * JceDisplayer, either with names or as one separated row.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class feedback_req_t extends JceStruct implements Cloneable {

	/**
	 * Sets the longs and ints to 0, x and y to 0.0 and all ten strings to the empty string, so a
	 * fresh instance writes every tag including contact.
	 */
	public feedback_req_t() {
		this.user_id = 0L;

		this.uin = 0L;

		this.gender = 0;

		this.x = 0.0D;

		this.y = 0.0D;

		this.content = "";

		this.app_ver = "";

		this.net_type = "";

		this.brand = "";

		this.mode = "";

		this.city = "";

		this.os_ver = "";

		this.imei = "";

		this.ip = "";

		this.feed_type = 0;

		this.contact = "";
	}

	/**
	 * Stores each argument as given; of the strings, only a null contact is left out by writeTo,
	 * and the other strings are written unconditionally.
	 */
	public feedback_req_t(long user_id, long uin, int gender, double x,
			double y, String content, String app_ver, String net_type,
			String brand, String mode, String city, String os_ver, String imei,
			String ip, int feed_type, String contact) {
		this.user_id = user_id;

		this.uin = uin;

		this.gender = gender;

		this.x = x;

		this.y = y;

		this.content = content;

		this.app_ver = app_ver;

		this.net_type = net_type;

		this.brand = brand;

		this.mode = mode;

		this.city = city;

		this.os_ver = os_ver;

		this.imei = imei;

		this.ip = ip;

		this.feed_type = feed_type;

		this.contact = contact;
	}

	/**
	 * Compares all sixteen fields in declaration order through JceUtil.equals, including the two
	 * doubles, and stops at the first mismatch; a null argument returns false.
	 */
	@SuppressWarnings("unchecked")
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		feedback_req_t t = (feedback_req_t) o;
		return (JceUtil.equals(this.user_id, t.user_id))
				&& (JceUtil.equals(this.uin, t.uin))
				&& (JceUtil.equals(this.gender, t.gender))
				&& (JceUtil.equals(this.x, t.x))
				&& (JceUtil.equals(this.y, t.y))
				&& (JceUtil.equals(this.content, t.content))
				&& (JceUtil.equals(this.app_ver, t.app_ver))
				&& (JceUtil.equals(this.net_type, t.net_type))
				&& (JceUtil.equals(this.brand, t.brand))
				&& (JceUtil.equals(this.mode, t.mode))
				&& (JceUtil.equals(this.city, t.city))
				&& (JceUtil.equals(this.os_ver, t.os_ver))
				&& (JceUtil.equals(this.imei, t.imei))
				&& (JceUtil.equals(this.ip, t.ip))
				&& (JceUtil.equals(this.feed_type, t.feed_type))
				&& (JceUtil.equals(this.contact, t.contact));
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
	 * Returns Object.clone's shallow copy: numbers and doubles are copied, and the immutable
	 * String references are shared.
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

	public String className() {
		return "ixladex.feedback_req_t";
	}

	public String fullClassName() {
		return "ixladex.feedback_req_t";
	}

	public long getUser_id() {
		return this.user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public long getUin() {
		return this.uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public int getGender() {
		return this.gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public double getX() {
		return this.x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return this.y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getApp_ver() {
		return this.app_ver;
	}

	public void setApp_ver(String app_ver) {
		this.app_ver = app_ver;
	}

	public String getNet_type() {
		return this.net_type;
	}

	public void setNet_type(String net_type) {
		this.net_type = net_type;
	}

	public String getBrand() {
		return this.brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getOs_ver() {
		return this.os_ver;
	}

	public void setOs_ver(String os_ver) {
		this.os_ver = os_ver;
	}

	public String getImei() {
		return this.imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getFeed_type() {
		return this.feed_type;
	}

	public void setFeed_type(int feed_type) {
		this.feed_type = feed_type;
	}

	public String getContact() {
		return this.contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * Writes tags 0 to 15 in field order. Every field is written unconditionally except contact,
	 * which is omitted when null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.user_id, 0);
		_os.write(this.uin, 1);
		_os.write(this.gender, 2);
		_os.write(this.x, 3);
		_os.write(this.y, 4);
		_os.write(this.content, 5);
		_os.write(this.app_ver, 6);
		_os.write(this.net_type, 7);
		_os.write(this.brand, 8);
		_os.write(this.mode, 9);
		_os.write(this.city, 10);
		_os.write(this.os_ver, 11);
		_os.write(this.imei, 12);
		_os.write(this.ip, 13);
		_os.write(this.feed_type, 14);
		// contact is the one optional field on the write side, matching the false flag on tag 15
		// in readFrom.
		if (null != this.contact) {
			_os.write(this.contact, 15);
		}
	}

	/**
	 * Reads in the same ascending tag order as writeTo: tags 0 to 13 are passed true as required,
	 * and tags 14 and 15 are passed false.
	 */
	public void readFrom(JceInputStream _is) {
		this.user_id = ((long) (_is.read(this.user_id, 0, true)));
		this.uin = ((long) (_is.read(this.uin, 1, true)));
		this.gender = ((int) (_is.read(this.gender, 2, true)));
		// x and y are read through the double overload, with their current values passed as
		// defaults.
		this.x = ((double) (_is.read(this.x, 3, true)));
		this.y = ((double) (_is.read(this.y, 4, true)));
		// The ten strings from tag 5 to tag 13 are all required, so a stream must contain each of
		// them to decode.
		this.content = _is.readString(5, true);
		this.app_ver = _is.readString(6, true);
		this.net_type = _is.readString(7, true);
		this.brand = _is.readString(8, true);
		this.mode = _is.readString(9, true);
		this.city = _is.readString(10, true);
		this.os_ver = _is.readString(11, true);
		this.imei = _is.readString(12, true);
		this.ip = _is.readString(13, true);
		// feed_type is always written but read as optional, so a stream without tag 14 still
		// decodes and keeps the current value passed in as the default.
		this.feed_type = ((int) (_is.read(this.feed_type, 14, false)));
		// contact is optional on both sides, which lets a writer with a null contact produce a
		// stream this method still reads.
		this.contact = _is.readString(15, false);
	}

	/**
	 * Appends every field with its name, at the nesting level _level given to JceDisplayer.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.user_id, "user_id");
		_ds.display(this.uin, "uin");
		_ds.display(this.gender, "gender");
		_ds.display(this.x, "x");
		_ds.display(this.y, "y");
		_ds.display(this.content, "content");
		_ds.display(this.app_ver, "app_ver");
		_ds.display(this.net_type, "net_type");
		_ds.display(this.brand, "brand");
		_ds.display(this.mode, "mode");
		_ds.display(this.city, "city");
		_ds.display(this.os_ver, "os_ver");
		_ds.display(this.imei, "imei");
		_ds.display(this.ip, "ip");
		_ds.display(this.feed_type, "feed_type");
		_ds.display(this.contact, "contact");
	}

	/**
	 * Appends the bare values. Every flag is true except on contact, so separators fall only
	 * between values.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.user_id, true);
		_ds.displaySimple(this.uin, true);
		_ds.displaySimple(this.gender, true);
		_ds.displaySimple(this.x, true);
		_ds.displaySimple(this.y, true);
		_ds.displaySimple(this.content, true);
		_ds.displaySimple(this.app_ver, true);
		_ds.displaySimple(this.net_type, true);
		_ds.displaySimple(this.brand, true);
		_ds.displaySimple(this.mode, true);
		_ds.displaySimple(this.city, true);
		_ds.displaySimple(this.os_ver, true);
		_ds.displaySimple(this.imei, true);
		_ds.displaySimple(this.ip, true);
		_ds.displaySimple(this.feed_type, true);
		_ds.displaySimple(this.contact, false);
	}

	/**
	 * Declaration order mirrors the tags, from user_id at tag 0 to contact at tag 15; a new field
	 * needs the next unused tag in writeTo, readFrom and both display methods.
	 */
	public long user_id;
	public long uin;
	public int gender;
	public double x;
	public double y;
	public String content;
	public String app_ver;
	public String net_type;
	public String brand;
	public String mode;
	public String city;
	public String os_ver;
	public String imei;
	public String ip;
	public int feed_type;
	public String contact;
}
