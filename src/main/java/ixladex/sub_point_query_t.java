/*
 * Wraps a single string sub_id, here a String rather than a long, serialized as required JCE tag
 * 0.
 */
package ixladex;

public final class sub_point_query_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.sub_point_query_t";
	}

	public String fullClassName()
	{
		return "ixladex.sub_point_query_t";
	}

	public String sub_id = "";

	public sub_point_query_t()
	{
	}

	public sub_point_query_t(String sub_id)
	{
		this.sub_id = sub_id;
	}

	public String getSub_id()
	{
		return sub_id;
	}

	public void setSub_id(String sub_id)
	{
		this.sub_id = sub_id;
	}

	/**
	 * A null argument gives false, while an object of another class makes the cast throw.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		sub_point_query_t t = (sub_point_query_t) o;
		return (com.qq.taf.jce.JceUtil.equals(sub_id, t.sub_id));
	}

	/**
	 * Prints a stack trace and returns 0 for every instance.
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
	 * A shallow copy, which is fully independent here because the only field is an immutable
	 * string.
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
		_os.write(sub_id, 0);
	}

	/**
	 * Tag 0 is required, so input that lacks it fails to decode.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		sub_id = _is.readString(0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(sub_id, "sub_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(sub_id, false);
	}
}
