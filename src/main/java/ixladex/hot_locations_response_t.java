/*
 * Holds a result code and a list of location_info_t records and moves them through the JCE
 * tag-based binary format. writeTo emits code as tag 0 and the list as tag 1. readFrom reads both
 * tags back in that order and marks each one required. It decodes the list through a static
 * template list that is built lazily on the first read. display and displaySimple render the same
 * two fields into a StringBuilder.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class hot_locations_response_t extends JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.hot_locations_response_t";
	}

	public String fullClassName()
	{
		return "ixladex.hot_locations_response_t";
	}

	public int code = 0;
	public ArrayList<location_info_t> location_infos = null;

	public hot_locations_response_t()
	{
	}

	public hot_locations_response_t(int _code, ArrayList<location_info_t> _location_infos)
	{
		code = _code;
		location_infos = _location_infos;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int _code)
	{
		code = _code;
	}

	public ArrayList<location_info_t> getLocation_infos()
	{
		return location_infos;
	}

	public void setLocation_infos(ArrayList<location_info_t> _location_infos)
	{
		location_infos = _location_infos;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		hot_locations_response_t t = (hot_locations_response_t) o;
		return (JceUtil.equals(code, t.code) && JceUtil.equals(location_infos, t.location_infos));
	}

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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(code, 0);
		_os.write(location_infos, 1);
	}

	/**
	 * All instances share this list, which is built on the first readFrom. Its single empty
	 * location_info_t only tells the stream which struct type to decode for each list entry.
	 */
	static ArrayList<location_info_t> cache_location_infos;

	public void readFrom(JceInputStream _is)
	{
		// Passing true makes tag 0 mandatory, so a stream without it fails here before the list is
		// read.
		code = _is.read(code, 0, true);
		if (cache_location_infos == null)
		{
			cache_location_infos = new ArrayList<location_info_t>();
			location_info_t tmp = new location_info_t();
			cache_location_infos.add(tmp);
		}
		location_infos = (ArrayList<location_info_t>) _is.read(cache_location_infos, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(code, "code");
		// display labels each value with its field name, while displaySimple below writes the bare
		// values in the same order.
		_ds.display(location_infos, "location_infos");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(code, true);
		_ds.displaySimple(location_infos, false);
	}

}
