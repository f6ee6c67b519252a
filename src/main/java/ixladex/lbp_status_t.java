/*
 * Pairs an int error code with a message as a JCE struct at tags 0 and 1. The code is required in
 * both directions. The message is written only when it is non-null and is read with the required
 * flag off, so a status carrying just the code still decodes.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class lbp_status_t extends JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.lbp_status_t";
	}

	public String fullClassName()
	{
		return "ixladex.lbp_status_t";
	}

	public int error = 0;
	/**
	 * Starts as an empty string, so a newly built status is written with tag 1 present unless the
	 * message is set to null.
	 */
	public String err_msg = "";

	public lbp_status_t()
	{
	}

	public lbp_status_t(int _error, String _err_msg)
	{
		error = _error;
		err_msg = _err_msg;
	}

	public int getError()
	{
		return error;
	}

	public void setError(int _error)
	{
		error = _error;
	}

	public String getErr_msg()
	{
		return err_msg;
	}

	public void setErr_msg(String _err_msg)
	{
		err_msg = _err_msg;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		lbp_status_t t = (lbp_status_t) o;
		return (JceUtil.equals(error, t.error) && JceUtil.equals(err_msg, t.err_msg));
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
		// Leaving out a null message drops tag 1 entirely, which readFrom accepts because it reads
		// that tag as optional.
		if (null != err_msg)
		{
			_os.write(err_msg, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// error is required, so a stream lacking tag 0 fails here before the message is read.
		error = _is.read(error, 0, true);
		err_msg = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(error, "error");
		_ds.display(err_msg, "err_msg");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(error, true);
		_ds.displaySimple(err_msg, false);
	}

}
