/*
 * Holds a feed request as a JCE struct: a city string and four ints. writeTo emits the five fields
 * under tags 0 to 4, and readFrom reads the same tags in the same order, so the two must change
 * together. equals compares all five fields, and display and displaySimple print them for
 * debugging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class feed_req_t extends JceStruct implements Cloneable
{
	public String city="";
	public int fromFeedId=0;
	public int fromTime=0;
	public int num=0;
	public int updown=0;
	public String className()
	{
		return "ixladex.feed_req_t";
	}
	public String fullClassName() 
	{
		return "ixladex.feed_req_t";
	}
	public feed_req_t()
	{
	}
	public feed_req_t(String city, int fromFeedId, int fromTime, int num, int updown)
	{
		this.city = city;
		this.fromFeedId = fromFeedId;
		this.fromTime = fromTime;
		this.num = num;
		this.updown = updown;
	}
	public String getCity() 
	{
		return city;
	}
	public void setCity(String city) 
	{
		this.city = city;
	}
	public int getFromFeedId() 
	{
		return fromFeedId;
	}
	public void setFromFeedId(int fromFeedId) 
	{
		this.fromFeedId = fromFeedId;
	}
	public int getFromTime() 
	{
		return fromTime;
	}
	public void setFromTime(int fromTime) 
	{
		this.fromTime = fromTime;
	}
	public int getNum() 
	{
		return num;
	}
	public void setNum(int num) 
	{
		this.num = num;
	}
	public int getUpdown() 
	{
		return updown;
	}
	public void setUpdown(int updown) 
	{
		this.updown = updown;
	}
	public boolean equals(Object o)
	{
		if (o == null) return false;
		feed_req_t t = (feed_req_t) o;
		return 
			JceUtil.equals( city, t.city) && 
			JceUtil.equals( fromFeedId, t.fromFeedId) && 
			JceUtil.equals( fromTime, t.fromTime) && 
			JceUtil.equals( num, t.num) && 
			JceUtil.equals( updown, t.updown);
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
		_os.write(city, 0);
		_os.write(fromFeedId, 1);
		_os.write(fromTime, 2);
		_os.write(num, 3);
		_os.write(updown, 4);
	}
	public void readFrom(JceInputStream _is) 
	{
		// city, fromFeedId and fromTime are required (true). num and updown are optional, so a
		// stream lacking tag 3 or tag 4 still decodes.
		city = _is.readString(0, true);
		fromFeedId = _is.read(fromFeedId, 1, true);
		fromTime = _is.read(fromTime, 2, true);
		// The current field value is passed as the default, so when tag 3 is absent num keeps what
		// it held before, which is 0 on a fresh object.
		num = _is.read(num, 3, false);
		updown = _is.read(updown, 4, false);
	}
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(city, "city");
		_ds.display(fromFeedId, "fromFeedId");
		_ds.display(fromTime, "fromTime");
		_ds.display(num, "num");
		_ds.display(updown, "updown");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each field but updown passes true. A field added after updown would take false, and
		// updown would then switch to true.
		_ds.displaySimple(city, true);
		_ds.displaySimple(fromFeedId, true);
		_ds.displaySimple(fromTime, true);
		_ds.displaySimple(num, true);
		_ds.displaySimple(updown, false);
	}

}
