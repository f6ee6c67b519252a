/*
 * Carries one list of Long values as required JCE tag 0. readFrom decodes the list against a
 * static one-element prototype list, which it builds on first use and shares across all instances.
 */
package ixladex;

public final class sub_list_req_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.sub_list_req_t";
	}

	public String fullClassName()
	{
		return "ixladex.sub_list_req_t";
	}

	public java.util.ArrayList<Long> sub_list = null;

	public sub_list_req_t()
	{
	}

	public sub_list_req_t(java.util.ArrayList<Long> sub_list)
	{
		this.sub_list = sub_list;
	}

	public java.util.ArrayList<Long> getSub_list()
	{
		return sub_list;
	}

	public void setSub_list(java.util.ArrayList<Long> sub_list)
	{
		this.sub_list = sub_list;
	}

	/**
	 * A null argument returns false, while a non-null object of another class throws at the cast.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		sub_list_req_t t = (sub_list_req_t) o;
		return (com.qq.taf.jce.JceUtil.equals(sub_list, t.sub_list));
	}

	/**
	 * Always prints a stack trace and returns 0, so every instance hashes alike.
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
	 * The copy is shallow, so the clone and the original share one sub_list ArrayList.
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
		_os.write(sub_list, 0);
	}

	/**
	 * Its single 0L element exists only to show the reader the element type, because generic types
	 * are erased at run time.
	 */
	static java.util.ArrayList<Long> cache_sub_list;
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		if (cache_sub_list == null) {
			cache_sub_list = new java.util.ArrayList<Long>();
			long element = 0L;
			cache_sub_list.add(element);
		}
		// read returns the decoded list as a raw type, hence the unchecked cast; a missing tag 0
		// fails because the tag is required.
		sub_list = ((java.util.ArrayList) _is.read(cache_sub_list, 0, true));
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(sub_list, "sub_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(sub_list, false);
	}
}
