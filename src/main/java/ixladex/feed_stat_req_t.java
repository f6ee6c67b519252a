/*
 * Holds a city string, a feed_id and a time as a JCE struct, serialised under tags 0, 1 and 2.
 * writeTo and readFrom walk the fields in the same order with the same tags, and every field is
 * required on decode. equals compares all three fields, and display and displaySimple format them
 * for debugging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class feed_stat_req_t extends JceStruct implements Cloneable
{
	public String city="";
	public int feed_id=0;
	public int time=0;
	public String className()
	{
		return "ixladex.feed_stat_req_t";
	}
	public String fullClassName() 
	{
		return "ixladex.feed_stat_req_t";
	}
	public feed_stat_req_t()
	{
	}
	public feed_stat_req_t(String city, int feed_id, int time)
	{
		this.city = city;
		this.feed_id = feed_id;
		this.time = time;
	}
	public String getCity() 
	{
		return city;
	}
	public void setCity(String city) 
	{
		this.city = city;
	}
	public int getFeed_id() 
	{
		return feed_id;
	}
	public void setFeed_id(int feed_id) 
	{
		this.feed_id = feed_id;
	}
	public int getTime() 
	{
		return time;
	}
	public void setTime(int time) 
	{
		this.time = time;
	}
	public boolean equals(Object o)
	{
		if (o == null) return false;
		feed_stat_req_t t = (feed_stat_req_t) o;
		return 
			JceUtil.equals( city, t.city) && 
			JceUtil.equals( feed_id, t.feed_id) && 
			JceUtil.equals( time, t.time);
	}
    public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public Object clone()
	{
		Object o=null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
	  	      assert false; // should not happen
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) 
	{
		// Tag numbers, not field order, identify each value on the wire, so readFrom must use the
		// same tags 0, 1 and 2.
		_os.write(city, 0);
		_os.write(feed_id, 1);
		_os.write(time, 2);
	}
	public void readFrom(JceInputStream _is) 
	{
		// All three reads pass true, so a stream missing any of tags 0 to 2 is rejected rather
		// than filled with defaults.
		city = _is.readString(0, true);
		feed_id = _is.read(feed_id, 1, true);
		time = _is.read(time, 2, true);
	}
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(city, "city");
		_ds.display(feed_id, "feed_id");
		_ds.display(time, "time");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only time, the last field, passes false.
		_ds.displaySimple(city, true);
		_ds.displaySimple(feed_id, true);
		_ds.displaySimple(time, false);
	}

}
