/*
 * Holds two doubles, lon and lat, and a string, carnumbers, as a Jce struct, written under tags 0
 * to 2 by writeTo and read back under the same tags by readFrom. Equality checks all three fields,
 * clone makes a shallow copy, and display or displaySimple print the fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class reminder_req_t extends JceStruct implements Cloneable
{
	public double lon = 0.0;
	public double lat = 0.0;
	public String carnumbers = "";

	public String className()
	{
		return "ixladex.reminder_req_t";
	}

	public String fullClassName()
	{
		return "ixladex.reminder_req_t";
	}

	public reminder_req_t()
	{
	}

	public reminder_req_t(double lon, double lat, String carnumbers)
	{
		this.lon = lon;
		this.lat = lat;
		this.carnumbers = carnumbers;
	}

	public double getLon()
	{
		return this.lon;
	}

	public void setLon(double lon)
	{
		this.lon = lon;
	}

	public double getLat()
	{
		return this.lat;
	}

	public void setLat(double lat)
	{
		this.lat = lat;
	}

	public String getCarnumbers()
	{
		return this.carnumbers;
	}

	public void setCarnumbers(String carnumbers)
	{
		this.carnumbers = carnumbers;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		reminder_req_t dd = (reminder_req_t)o;
		return (JceUtil.equals(this.lon, dd.lon)) && 
				(JceUtil.equals(this.lat, dd.lat)) && 
				(JceUtil.equals(this.carnumbers, dd.carnumbers));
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
		_os.write(this.lon, 0);
		_os.write(this.lat, 1);
		// Only carnumbers may be skipped on write, when it is null; lon and lat are always written
		// because readFrom requires tags 0 and 1.
		if (null != this.carnumbers)
			_os.write(this.carnumbers, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the current field value as its default; tags 0 and 1 are required,
		// while a missing tag 2 is accepted.
		this.lon = _is.read(this.lon, 0, true);
		this.lat = _is.read(this.lat, 1, true);
		this.carnumbers = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lon, "lon");
		_ds.display(this.lat, "lat");
		_ds.display(this.carnumbers, "carnumbers");
	}

	/**
	 * The boolean marks whether a separator follows the value, so it is false only for the last
	 * field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.lon, true);
		_ds.displaySimple(this.lat, true);
		_ds.displaySimple(this.carnumbers, false);
	}
}
