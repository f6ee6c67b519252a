/*
 * Holds thirteen public fields (four doubles, six strings and three ints) and converts them to and
 * from the JCE tagged binary format. writeTo emits the fields under tags 0 to 12 in declaration
 * order, and readFrom reads those same tags back, so a field's tag number must match in both
 * methods. display and displaySimple render the same fields into a StringBuilder as text. State
 * lives only in the instance's mutable public fields, which the setters and the full constructor
 * assign directly.
 */
package ixladex;

public final class sub_com_info_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.sub_com_info_t";
	}

	public String fullClassName()
	{
		return "ixladex.sub_com_info_t";
	}

	/**
	 * Every field starts with a value (0 or an empty string), so a new instance already holds data
	 * before readFrom or any setter runs.
	 */
	public double startx = 0;
	public double starty = 0;
	public String start_name = "";
	public double destx = 0;
	public double desty = 0;
	public String dest_name = "";
	public String alarm_time = "";
	public String alarm_day = "";
	public int level = 0;
	public int on_off = 0;
	public int sub_type = 0;
	public String bak_name = "";

	public String dest_poi_id = "";

	public sub_com_info_t()
	{
	}

	/**
	 * Values are stored exactly as passed; a null string at tag 2, 5, 11 or 12 is later left out
	 * by writeTo.
	 */
	public sub_com_info_t(double startx, double starty, String start_name, double destx, double desty, String dest_name, String alarm_time, String alarm_day, int level, int on_off, int sub_type, String bak_name, String dest_poi_id)
	{
		this.startx = startx;
		this.starty = starty;
		this.start_name = start_name;
		this.destx = destx;
		this.desty = desty;
		this.dest_name = dest_name;
		this.alarm_time = alarm_time;
		this.alarm_day = alarm_day;
		this.level = level;
		this.on_off = on_off;
		this.sub_type = sub_type;
		this.bak_name = bak_name;
		this.dest_poi_id = dest_poi_id;
	}

	public double getStartx()
	{
		return startx;
	}

	public void setStartx(double startx)
	{
		this.startx = startx;
	}

	public double getStarty()
	{
		return starty;
	}

	public void setStarty(double starty)
	{
		this.starty = starty;
	}

	public String getStart_name()
	{
		return start_name;
	}

	public void setStart_name(String start_name)
	{
		this.start_name = start_name;
	}

	public double getDestx()
	{
		return destx;
	}

	public void setDestx(double destx)
	{
		this.destx = destx;
	}

	public double getDesty()
	{
		return desty;
	}

	public void setDesty(double desty)
	{
		this.desty = desty;
	}

	public String getDest_name()
	{
		return dest_name;
	}

	public void setDest_name(String dest_name)
	{
		this.dest_name = dest_name;
	}

	public String getAlarm_time()
	{
		return alarm_time;
	}

	public void setAlarm_time(String alarm_time)
	{
		this.alarm_time = alarm_time;
	}

	public String getAlarm_day()
	{
		return alarm_day;
	}

	public void setAlarm_day(String alarm_day)
	{
		this.alarm_day = alarm_day;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getOn_off()
	{
		return on_off;
	}

	public void setOn_off(int on_off)
	{
		this.on_off = on_off;
	}

	public int getSub_type()
	{
		return sub_type;
	}

	public void setSub_type(int sub_type)
	{
		this.sub_type = sub_type;
	}

	public String getBak_name()
	{
		return bak_name;
	}

	public void setBak_name(String bak_name)
	{
		this.bak_name = bak_name;
	}

	public String getDest_poi_id()
	{
		return dest_poi_id;
	}

	public void setDest_poi_id(String dest_poi_id)
	{
		this.dest_poi_id = dest_poi_id;
	}

	/**
	 * Compares all thirteen fields through JceUtil.equals. A null argument returns false, while a
	 * non-null object of another class makes the cast throw ClassCastException.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		sub_com_info_t t = (sub_com_info_t) o;
		return (com.qq.taf.jce.JceUtil.equals(startx, t.startx))
				&& (com.qq.taf.jce.JceUtil.equals(starty, t.starty))
				&& (com.qq.taf.jce.JceUtil.equals(start_name, t.start_name))
				&& (com.qq.taf.jce.JceUtil.equals(destx, t.destx))
				&& (com.qq.taf.jce.JceUtil.equals(desty, t.desty))
				&& (com.qq.taf.jce.JceUtil.equals(dest_name, t.dest_name))
				&& (com.qq.taf.jce.JceUtil.equals(alarm_time, t.alarm_time))
				&& (com.qq.taf.jce.JceUtil.equals(alarm_day, t.alarm_day))
				&& (com.qq.taf.jce.JceUtil.equals(level, t.level))
				&& (com.qq.taf.jce.JceUtil.equals(on_off, t.on_off))
				&& (com.qq.taf.jce.JceUtil.equals(sub_type, t.sub_type))
				&& (com.qq.taf.jce.JceUtil.equals(bak_name, t.bak_name))
				&& (com.qq.taf.jce.JceUtil.equals(dest_poi_id, t.dest_poi_id));
	}

	/**
	 * Builds and catches an exception only to print its stack trace, then returns 0, so every
	 * instance shares one hash code; that agrees with equals but gives hash-based collections no
	 * spread.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a field-by-field copy; all fields are primitives or immutable strings, so
	 * the copy changes independently. The class implements Cloneable, so the catch branch is not
	 * expected to run.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * Each tag here must equal the tag that readFrom uses for the same field, or decoding pairs
	 * values with the wrong fields.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(startx, 0);
		_os.write(starty, 1);
		// Only tags 2, 5, 11 and 12 are guarded; readFrom reads them as optional, so a null value
		// simply leaves the tag out of the stream.
		if (start_name != null) {
			_os.write(start_name, 2);
		}
		_os.write(destx, 3);
		_os.write(desty, 4);
		if (dest_name != null) {
			_os.write(dest_name, 5);
		}
		// Tags 6 and 7 are written without a null guard, and readFrom reads both as required.
		_os.write(alarm_time, 6);
		_os.write(alarm_day, 7);
		_os.write(level, 8);
		_os.write(on_off, 9);
		_os.write(sub_type, 10);
		if (bak_name != null) {
			_os.write(bak_name, 11);
		}

		if (dest_poi_id != null)
			_os.write(dest_poi_id, 12);
	}

	/**
	 * The numeric reads pass the field's current value as their default, and the boolean flag
	 * marks a tag as required; the doubles at tags 0, 1, 3 and 4 must be present.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		startx = ((double) (_is.read(startx, 0, true)));
		starty = ((double) (_is.read(starty, 1, true)));
		// start_name, dest_name, bak_name and dest_poi_id are read as optional, matching the null
		// guards in writeTo.
		start_name = _is.readString(2, false);
		destx = ((double) (_is.read(destx, 3, true)));
		desty = ((double) (_is.read(desty, 4, true)));
		dest_name = _is.readString(5, false);
		alarm_time = _is.readString(6, true);
		alarm_day = _is.readString(7, true);
		// level, on_off and sub_type are optional; when a tag is absent the field keeps the value
		// it held before the call, which is 0 on a new instance.
		level = ((int) (_is.read(level, 8, false)));
		on_off = ((int) (_is.read(on_off, 9, false)));
		sub_type = ((int) (_is.read(sub_type, 10, false)));
		bak_name = _is.readString(11, false);
		dest_poi_id = _is.readString(12, false);
	}

	/**
	 * Writes every field with its name as a label, using the nesting depth _level.
	 */
	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(startx, "startx");
		_ds.display(starty, "starty");
		_ds.display(start_name, "start_name");
		_ds.display(destx, "destx");
		_ds.display(desty, "desty");
		_ds.display(dest_name, "dest_name");
		_ds.display(alarm_time, "alarm_time");
		_ds.display(alarm_day, "alarm_day");
		_ds.display(level, "level");
		_ds.display(on_off, "on_off");
		_ds.display(sub_type, "sub_type");
		_ds.display(bak_name, "bak_name");
		_ds.display(dest_poi_id, "dest_poi_id");
	}

	/**
	 * Passes true after every field except the last, so a separator follows each value but not
	 * dest_poi_id.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(startx, true);
		_ds.displaySimple(starty, true);
		_ds.displaySimple(start_name, true);
		_ds.displaySimple(destx, true);
		_ds.displaySimple(desty, true);
		_ds.displaySimple(dest_name, true);
		_ds.displaySimple(alarm_time, true);
		_ds.displaySimple(alarm_day, true);
		_ds.displaySimple(level, true);
		_ds.displaySimple(on_off, true);
		_ds.displaySimple(sub_type, true);
		_ds.displaySimple(bak_name, true);
		_ds.displaySimple(dest_poi_id, false);
	}
}
