/*
 * Carries an error code, a list of sub_route_info_t and a list of Long ids, encoded with JCE as
 * tags 0, 1 and 2. writeTo writes all three with no null checks. readFrom reads them back in the
 * same ascending tag order and marks each one required, so a reply missing any tag fails to
 * decode. The two lists decode through static template lists that readFrom builds lazily once and
 * then reuses for every instance.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class inc_route_res_t extends JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.inc_route_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.inc_route_res_t";
	}

	public int error = 0;
	public ArrayList<sub_route_info_t> sub_route_res = null;
	public ArrayList<Long> order_sub_id = null;

	public inc_route_res_t()
	{
	}

	public inc_route_res_t(int _error, ArrayList<sub_route_info_t> _sub_route_res, ArrayList<Long> _order_sub_id)
	{
		error = _error;
		sub_route_res = _sub_route_res;
		order_sub_id = _order_sub_id;
	}

	public int getError()
	{
		return error;
	}

	public void setError(int _error)
	{
		error = _error;
	}

	public ArrayList<sub_route_info_t> getSub_route_res()
	{
		return sub_route_res;
	}

	public void setSub_route_res(ArrayList<sub_route_info_t> _sub_route_res)
	{
		sub_route_res = _sub_route_res;
	}

	public ArrayList<Long> getOrder_sub_id()
	{
		return order_sub_id;
	}

	public void setOrder_sub_id(ArrayList<Long> _order_sub_id)
	{
		order_sub_id = _order_sub_id;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		inc_route_res_t t = (inc_route_res_t) o;
		return (JceUtil.equals(error, t.error) && JceUtil.equals(sub_route_res, t.sub_route_res) && JceUtil.equals(
				order_sub_id, t.order_sub_id));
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
		_os.write(error, 0);
		_os.write(sub_route_res, 1);
		_os.write(order_sub_id, 2);
	}

	/**
	 * One-element prototypes, an empty sub_route_info_t here and a 0 long below. They only tell
	 * the stream which element type to build for tags 1 and 2. They are shared across all
	 * instances and created on the first readFrom.
	 */
	static ArrayList<sub_route_info_t> cache_sub_route_res;

	static ArrayList<Long> cache_order_sub_id;

	public void readFrom(JceInputStream _is)
	{
		// The reads follow the same tag order as writeTo: error, then sub_route_res, then
		// order_sub_id.
		error = _is.read(error, 0, true);
		if (cache_sub_route_res == null)
		{
			cache_sub_route_res = new ArrayList<sub_route_info_t>();
			sub_route_info_t tmp = new sub_route_info_t();
			cache_sub_route_res.add(tmp);
		}
		sub_route_res = (ArrayList<sub_route_info_t>) _is.read(cache_sub_route_res, 1, true);
		if (cache_order_sub_id == null)
		{
			cache_order_sub_id = new ArrayList<Long>();
			long tmp = 0;
			cache_order_sub_id.add(tmp);
		}
		order_sub_id = (ArrayList<Long>) _is.read(cache_order_sub_id, 2, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(error, "error");
		_ds.display(sub_route_res, "sub_route_res");
		_ds.display(order_sub_id, "order_sub_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The boolean is true for every field except the last, order_sub_id, the same pattern the
		// other structs use for their final field.
		_ds.displaySimple(error, true);
		_ds.displaySimple(sub_route_res, true);
		_ds.displaySimple(order_sub_id, false);
	}

}
