/*
 * Wraps a list of violate_query_response_t entries as a single JCE field at tag 0. writeTo emits
 * the list, and readFrom requires tag 0 and decodes the elements using a one-entry prototype list
 * shared by every instance. display prints the list under its field name. displaySimple prints it
 * as the only field with no trailing separator.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class violate_list_t extends JceStruct implements Cloneable
{
	/**
	 * Holds one violate_query_response_t so the stream can learn the element type when decoding
	 * the list; readFrom creates it on its first call.
	 */
	static ArrayList<violate_query_response_t> defaultResponses;

	public ArrayList<violate_query_response_t> violate_query_responses = null;

	public violate_list_t()
	{
	}

	public violate_list_t(
			ArrayList<violate_query_response_t> violate_query_responses)
	{
		this.violate_query_responses = violate_query_responses;
	}

	public ArrayList<violate_query_response_t> getViolate_query_responses()
	{
		return violate_query_responses;
	}

	public void setViolate_query_responses(
			ArrayList<violate_query_response_t> violate_query_responses)
	{
		this.violate_query_responses = violate_query_responses;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		violate_list_t t = (violate_list_t) o;
		return (JceUtil.equals(violate_query_responses,
				t.violate_query_responses));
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

	/**
	 * Shallow copy: the clone and the original share one list object, so adding or removing
	 * responses through either is seen by both.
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(violate_query_responses, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (null == defaultResponses)
		{
			defaultResponses = new ArrayList<violate_query_response_t>();
			violate_query_response_t tmp = new violate_query_response_t();
			defaultResponses.add(tmp);
		}
		// The cast restores the element type that the read takes from the prototype's single
		// entry.
		violate_query_responses = (ArrayList<violate_query_response_t>) _is
				.read(defaultResponses, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(violate_query_responses, "violate_query_responses");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(violate_query_responses, false);
	}

	public String className()
	{
		return "ixladex.violate_list_t";
	}

	public String fullClassName()
	{
		return "ixladex.violate_list_t";
	}
}
