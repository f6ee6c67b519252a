/*
 * Pairs an int error with a list of sub_res_info_t, serialized as required JCE tags 0 and 1.
 * readFrom decodes the list against a static prototype list that holds one default element, built
 * on first use and shared by all instances.
 */
package ixladex;

public final class sub_list_res_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.sub_list_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.sub_list_res_t";
	}

	public int error = 0;
	public java.util.ArrayList<sub_res_info_t> res_list = null;

	public sub_list_res_t()
	{
	}

	public sub_list_res_t(int error, java.util.ArrayList<sub_res_info_t> res_list)
	{
		this.error = error;
		this.res_list = res_list;
	}

	public int getError()
	{
		return error;
	}

	public void setError(int error)
	{
		this.error = error;
	}

	public java.util.ArrayList<sub_res_info_t> getRes_list()
	{
		return res_list;
	}

	public void setRes_list(java.util.ArrayList<sub_res_info_t> res_list)
	{
		this.res_list = res_list;
	}

	/**
	 * A null argument returns false, while another class fails at the cast.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		sub_list_res_t t = (sub_list_res_t) o;
		return (com.qq.taf.jce.JceUtil.equals(error, t.error))
				&& (com.qq.taf.jce.JceUtil.equals(res_list, t.res_list));
	}

	/**
	 * Always prints a stack trace and returns 0, giving every instance the same hash.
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
	 * The copy is shallow: the clone and the original share one res_list and its elements.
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

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(error, 0);
		_os.write(res_list, 1);
	}

	/**
	 * Holds one default sub_res_info_t only so the reader knows which struct to decode for each
	 * element of tag 1.
	 */
	static java.util.ArrayList<sub_res_info_t> cache_res_list;
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// error is read before the list because tags are read in ascending order, 0 then 1.
		error = ((int) (_is.read(error, 0, true)));
		if (cache_res_list == null) {
			cache_res_list = new java.util.ArrayList<sub_res_info_t>();
			sub_res_info_t element = new sub_res_info_t();
			cache_res_list.add(element);
		}
		res_list = ((java.util.ArrayList) _is.read(cache_res_list, 1, true));
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(error, "error");
		_ds.display(res_list, "res_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(error, true);
		_ds.displaySimple(res_list, false);
	}
}
