/*
 * Holds a record of twenty fields, a mix of ints, doubles, strings and longs, as a Jce struct.
 * writeTo emits every field under tags 0 to 19 in declaration order, and readFrom reads them back
 * under the same tags, so the field order, the tag numbers and the peer's layout must stay in
 * step. Tags 0 to 12 are required on read, while tags 13 to 19 are optional, which lets a shorter
 * record that ends at tag 12 still decode. Equality compares all twenty fields, clone is shallow,
 * and the two display methods print the fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class report_info_t extends JceStruct implements Cloneable
{
	/**
	 * Tags 0 to 12 start here; readFrom requires each of them, so every encoded record must
	 * include them.
	 */
	public int event_id = 0;
	public int event_type = 0;
	/**
	 * x, y and angle travel as doubles under tags 2, 3 and 4.
	 */
	public double x = 0.0;
	public double y = 0.0;
	public double angle = 0.0;
	/**
	 * Five strings take tags 5 to 9; all are read as required, and writeTo writes each one without
	 * a null check.
	 */
	public String desc = "";
	public String report_time = "";
	public String expire_time = "";
	public String road_name = "";
	public String road_id = "";
	public int help = 0;
	public int gift = 0;
	public int invalid = 0;
	/**
	 * Tags 13 to 19 start here and are optional on read; when a stream lacks them, the field keeps
	 * the value it held before readFrom, which is 0 on a new instance.
	 */
	public long report_time_t = 0;
	public long expire_time_t = 0;
	/**
	 * city_code is a long under tag 15; like the other longs, it is written every time but read as
	 * optional.
	 */
	public long city_code = 0;
	public int u_type = 0;
	public int road_type = 0;
	/**
	 * This pf is an int at tag 18, unlike the String pf in reg_req_t.
	 */
	public int pf = 0;
	public int nav = 0;

	public String className()
	{
		return "ixladex.report_info_t";
	}

	public String fullClassName()
	{
		return "ixladex.report_info_t";
	}

	public report_info_t()
	{
	}

	/**
	 * Parameters run in declaration order, which is also tag order, so the first argument is tag 0
	 * and the last is tag 19.
	 */
	public report_info_t(int event_id, int event_type, double x, double y, double angle, String desc, String report_time, String expire_time, String road_name, String road_id, int help, int gift, int invalid, long report_time_t, long expire_time_t, long city_code, int u_type, int road_type, int pf, int nav)
	{
		this.event_id = event_id;
		this.event_type = event_type;
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.desc = desc;
		this.report_time = report_time;
		this.expire_time = expire_time;
		this.road_name = road_name;
		this.road_id = road_id;
		this.help = help;
		this.gift = gift;
		this.invalid = invalid;
		this.report_time_t = report_time_t;
		this.expire_time_t = expire_time_t;
		this.city_code = city_code;
		this.u_type = u_type;
		this.road_type = road_type;
		this.pf = pf;
		this.nav = nav;
	}

	public int getEvent_id()
	{
		return this.event_id;
	}

	public void setEvent_id(int event_id)
	{
		this.event_id = event_id;
	}

	public int getEvent_type()
	{
		return this.event_type;
	}

	public void setEvent_type(int event_type)
	{
		this.event_type = event_type;
	}

	public double getX()
	{
		return this.x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public double getY()
	{
		return this.y;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public double getAngle()
	{
		return this.angle;
	}

	public void setAngle(double angle)
	{
		this.angle = angle;
	}

	public String getDesc()
	{
		return this.desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getReport_time()
	{
		return this.report_time;
	}

	public void setReport_time(String report_time)
	{
		this.report_time = report_time;
	}

	public String getExpire_time()
	{
		return this.expire_time;
	}

	public void setExpire_time(String expire_time)
	{
		this.expire_time = expire_time;
	}

	public String getRoad_name()
	{
		return this.road_name;
	}

	public void setRoad_name(String road_name)
	{
		this.road_name = road_name;
	}

	public String getRoad_id()
	{
		return this.road_id;
	}

	public void setRoad_id(String road_id)
	{
		this.road_id = road_id;
	}

	public int getHelp()
	{
		return this.help;
	}

	public void setHelp(int help)
	{
		this.help = help;
	}

	public int getGift()
	{
		return this.gift;
	}

	public void setGift(int gift)
	{
		this.gift = gift;
	}

	public int getInvalid()
	{
		return this.invalid;
	}

	public void setInvalid(int invalid)
	{
		this.invalid = invalid;
	}

	public long getReport_time_t()
	{
		return this.report_time_t;
	}

	public void setReport_time_t(long report_time_t)
	{
		this.report_time_t = report_time_t;
	}

	public long getExpire_time_t()
	{
		return this.expire_time_t;
	}

	public void setExpire_time_t(long expire_time_t)
	{
		this.expire_time_t = expire_time_t;
	}

	public long getCity_code()
	{
		return this.city_code;
	}

	public void setCity_code(long city_code)
	{
		this.city_code = city_code;
	}

	public int getU_type()
	{
		return this.u_type;
	}

	public void setU_type(int u_type)
	{
		this.u_type = u_type;
	}

	public int getRoad_type()
	{
		return this.road_type;
	}

	public void setRoad_type(int road_type)
	{
		this.road_type = road_type;
	}

	public int getPf()
	{
		return this.pf;
	}

	public void setPf(int pf)
	{
		this.pf = pf;
	}

	public int getNav()
	{
		return this.nav;
	}

	public void setNav(int nav)
	{
		this.nav = nav;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		report_info_t dd = (report_info_t)o;
		// Fields are compared in tag order, and the chain stops at the first mismatch.
		return (JceUtil.equals(this.event_id, dd.event_id)) && 
				(JceUtil.equals(this.event_type, dd.event_type)) && 
				(JceUtil.equals(this.x, dd.x)) && 
				(JceUtil.equals(this.y, dd.y)) && 
				(JceUtil.equals(this.angle, dd.angle)) && 
				(JceUtil.equals(this.desc, dd.desc)) && 
				(JceUtil.equals(this.report_time, dd.report_time)) && 
				(JceUtil.equals(this.expire_time, dd.expire_time)) && 
				(JceUtil.equals(this.road_name, dd.road_name)) && 
				(JceUtil.equals(this.road_id, dd.road_id)) && 
				(JceUtil.equals(this.help, dd.help)) && 
				(JceUtil.equals(this.gift, dd.gift)) && 
				(JceUtil.equals(this.invalid, dd.invalid)) && 
				(JceUtil.equals(this.report_time_t, dd.report_time_t)) && 
				(JceUtil.equals(this.expire_time_t, dd.expire_time_t)) && 
				(JceUtil.equals(this.city_code, dd.city_code)) && 
				(JceUtil.equals(this.u_type, dd.u_type)) && 
				(JceUtil.equals(this.road_type, dd.road_type)) && 
				(JceUtil.equals(this.pf, dd.pf)) && 
				(JceUtil.equals(this.nav, dd.nav));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * super.clone copies every field one by one; the copy shares the five String objects, which
	 * cannot change, so reassigning a field in one instance leaves the other as it was.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert(false);
		}
		return o;
	}

	@Override
    public void writeTo(JceOutputStream _os)
	{
		// Unlike readFrom, writeTo treats no field as optional: all twenty tags are written in
		// order, with no null check on the strings.
		_os.write(this.event_id, 0);
		_os.write(this.event_type, 1);
		_os.write(this.x, 2);
		_os.write(this.y, 3);
		_os.write(this.angle, 4);
		_os.write(this.desc, 5);
		_os.write(this.report_time, 6);
		_os.write(this.expire_time, 7);
		_os.write(this.road_name, 8);
		_os.write(this.road_id, 9);
		_os.write(this.help, 10);
		_os.write(this.gift, 11);
		_os.write(this.invalid, 12);
		_os.write(this.report_time_t, 13);
		_os.write(this.expire_time_t, 14);
		_os.write(this.city_code, 15);
		_os.write(this.u_type, 16);
		_os.write(this.road_type, 17);
		_os.write(this.pf, 18);
		_os.write(this.nav, 19);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read names its tag and passes the current field value as the default and type hint;
		// true on tags 0 to 12 makes each of those tags mandatory.
		this.event_id = ((int)_is.read(this.event_id, 0, true));
		this.event_type = ((int)_is.read(this.event_type, 1, true));
		this.x = _is.read(this.x, 2, true);
		this.y = _is.read(this.y, 3, true);
		this.angle = _is.read(this.angle, 4, true);
		// Strings use readString rather than read, and each of tags 5 to 9 must be present.
		this.desc = _is.readString(5, true);
		this.report_time = _is.readString(6, true);
		this.expire_time = _is.readString(7, true);
		this.road_name = _is.readString(8, true);
		this.road_id = _is.readString(9, true);
		this.help = ((int)_is.read(this.help, 10, true));
		this.gift = ((int)_is.read(this.gift, 11, true));
		this.invalid = ((int)_is.read(this.invalid, 12, true));
		// Optional reads start here: decoding a stream that ends after tag 12 leaves report_time_t
		// through nav untouched, so a reused instance holding nav 3 still holds nav 3 afterwards.
		this.report_time_t = _is.read(this.report_time_t, 13, false);
		this.expire_time_t = _is.read(this.expire_time_t, 14, false);
		this.city_code = _is.read(this.city_code, 15, false);
		this.u_type = ((int)_is.read(this.u_type, 16, false));
		this.road_type = ((int)_is.read(this.road_type, 17, false));
		this.pf = ((int)_is.read(this.pf, 18, false));
		this.nav = ((int)_is.read(this.nav, 19, false));
	}

	/**
	 * Prints each field labelled with its name, indented by _level, in the same order as the tags.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.event_id, "event_id");
		_ds.display(this.event_type, "event_type");
		_ds.display(this.x, "x");
		_ds.display(this.y, "y");
		_ds.display(this.angle, "angle");
		_ds.display(this.desc, "desc");
		_ds.display(this.report_time, "report_time");
		_ds.display(this.expire_time, "expire_time");
		_ds.display(this.road_name, "road_name");
		_ds.display(this.road_id, "road_id");
		_ds.display(this.help, "help");
		_ds.display(this.gift, "gift");
		_ds.display(this.invalid, "invalid");
		_ds.display(this.report_time_t, "report_time_t");
		_ds.display(this.expire_time_t, "expire_time_t");
		_ds.display(this.city_code, "city_code");
		_ds.display(this.u_type, "u_type");
		_ds.display(this.road_type, "road_type");
		_ds.display(this.pf, "pf");
		_ds.display(this.nav, "nav");
	}

	/**
	 * Compact form without names: a separator follows each value except nav, the last, so the
	 * twenty values come out in tag order.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.event_id, true);
		_ds.displaySimple(this.event_type, true);
		_ds.displaySimple(this.x, true);
		_ds.displaySimple(this.y, true);
		_ds.displaySimple(this.angle, true);
		_ds.displaySimple(this.desc, true);
		_ds.displaySimple(this.report_time, true);
		_ds.displaySimple(this.expire_time, true);
		_ds.displaySimple(this.road_name, true);
		_ds.displaySimple(this.road_id, true);
		_ds.displaySimple(this.help, true);
		_ds.displaySimple(this.gift, true);
		_ds.displaySimple(this.invalid, true);
		_ds.displaySimple(this.report_time_t, true);
		_ds.displaySimple(this.expire_time_t, true);
		_ds.displaySimple(this.city_code, true);
		_ds.displaySimple(this.u_type, true);
		_ds.displaySimple(this.road_type, true);
		_ds.displaySimple(this.pf, true);
		_ds.displaySimple(this.nav, false);
	}
}
