/*
 * Carries a user id and a list of Long ids, serialized with JCE as tags 0 and 1. Both tags are
 * optional on the wire: writeTo leaves out tag 1 when the list is null, and readFrom reads each
 * tag with the required flag off. A message carrying only the id therefore still decodes. A static
 * one-element template list, built on the first read, gives the stream the element type for tag 1.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class inc_route_req_t extends JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.inc_route_req_t";
	}

	public String fullClassName()
	{
		return "ixladex.inc_route_req_t";
	}

	public long old_user_id = 0;
	public ArrayList<Long> has_sub_id = null;

	public inc_route_req_t()
	{
	}

	public inc_route_req_t(long _old_user_id, ArrayList<Long> _has_sub_id)
	{
		old_user_id = _old_user_id;
		has_sub_id = _has_sub_id;
	}

	public long getOld_user_id()
	{
		return old_user_id;
	}

	public void setOld_user_id(long _old_user_id)
	{
		old_user_id = _old_user_id;
	}

	public ArrayList<Long> getHas_sub_id()
	{
		return has_sub_id;
	}

	public void setHas_sub_id(ArrayList<Long> _has_sub_id)
	{
		has_sub_id = _has_sub_id;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		inc_route_req_t t = (inc_route_req_t) o;
		return (JceUtil.equals(old_user_id, t.old_user_id) && JceUtil.equals(has_sub_id, t.has_sub_id));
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
		_os.write(old_user_id, 0);
		// Skipping a null list leaves tag 1 out of the output, which readFrom accepts because it
		// reads that tag as optional.
		if (null != has_sub_id)
		{
			_os.write(has_sub_id, 1);
		}
	}

	static ArrayList<Long> cache_has_sub_id;

	public void readFrom(JceInputStream _is)
	{
		// The current field value is passed as the fallback, so when tag 0 is absent old_user_id
		// keeps what it held, which is 0 on a new instance.
		old_user_id = _is.read(old_user_id, 0, false);
		if (cache_has_sub_id == null)
		{
			// Built once and shared by every instance; its lone 0 entry only marks the element
			// type as long.
			cache_has_sub_id = new ArrayList<Long>();
			long tmp = 0;
			cache_has_sub_id.add(tmp);
		}
		has_sub_id = (ArrayList<Long>) _is.read(cache_has_sub_id, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(old_user_id, "old_user_id");
		_ds.display(has_sub_id, "has_sub_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(old_user_id, true);
		_ds.displaySimple(has_sub_id, false);
	}

}
