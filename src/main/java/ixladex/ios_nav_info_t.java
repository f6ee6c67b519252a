/*
 * Wraps a list of upload_nav_info_req_t records as a single JCE struct whose only field is tag 0.
 * writeTo writes the list, and readFrom requires it to be present. Each element is decoded through
 * a static one-element template list built on the first read. equals compares only that list
 * through JceUtil.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ios_nav_info_t extends JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.ios_nav_info_t";
	}

	public String fullClassName()
	{
		return "ixladex.ios_nav_info_t";
	}

	public ArrayList<upload_nav_info_req_t> ios_info = null;

	public ios_nav_info_t()
	{
	}

	public ios_nav_info_t(ArrayList<upload_nav_info_req_t> _ios_info)
	{
		ios_info = _ios_info;
	}

	public ArrayList<upload_nav_info_req_t> getIos_info()
	{
		return ios_info;
	}

	public void setIos_info(ArrayList<upload_nav_info_req_t> _ios_info)
	{
		ios_info = _ios_info;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ios_nav_info_t t = (ios_nav_info_t) o;
		return JceUtil.equals(ios_info, t.ios_info);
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
		_os.write(ios_info, 0);
	}

	/**
	 * Created on the first readFrom and then shared by all instances. Its lone empty
	 * upload_nav_info_req_t exists only so the stream knows which struct type to build for each
	 * list entry.
	 */
	static ArrayList<upload_nav_info_req_t> cache_ios_info;

	public void readFrom(JceInputStream _is)
	{
		if (cache_ios_info == null)
		{
			cache_ios_info = new ArrayList<upload_nav_info_req_t>();
			upload_nav_info_req_t tmp = new upload_nav_info_req_t();
			cache_ios_info.add(tmp);
		}
		// Tag 0 is required, so input without the list fails to decode rather than leaving
		// ios_info null.
		ios_info = (ArrayList<upload_nav_info_req_t>) _is.read(cache_ios_info, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ios_info, "ios_info");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ios_info, false);
	}

}
