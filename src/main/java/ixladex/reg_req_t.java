/*
 * Carries an int uip and a String pf as a Jce struct, encoded by writeTo and decoded by readFrom
 * under tags 0 and 1, which must match between the two methods and whatever peer reads or writes
 * the bytes. Equality compares both fields, clone makes a shallow copy, and the display methods
 * render the fields as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class reg_req_t extends JceStruct implements Cloneable
{
	/**
	 * Tag 0 on the wire, written every time and required when reading.
	 */
	public int uip = 0;
	public String pf = "";

	public String className()
	{
		return "ixladex.reg_req_t";
	}

	public String fullClassName()
	{
		return "ixladex.reg_req_t";
	}

	public reg_req_t()
	{
	}

	public reg_req_t(int uip, String pf)
	{
		this.uip = uip;
		this.pf = pf;
	}

	public int getUip()
	{
		return this.uip;
	}

	public void setUip(int uip)
	{
		this.uip = uip;
	}

	public String getPf()
	{
		return this.pf;
	}

	public void setPf(String pf)
	{
		this.pf = pf;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		reg_req_t dd = (reg_req_t)o;
		return (JceUtil.equals(this.uip, dd.uip)) && 
				(JceUtil.equals(this.pf, dd.pf));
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
		_os.write(this.uip, 0);
		// A null pf is left out of the stream, and readFrom reads tag 1 as optional, so such
		// output still decodes.
		if (null != this.pf)
			_os.write(this.pf, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.uip = ((int)_is.read(this.uip, 0, true));
		this.pf = ((String)_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uip, "uip");
		_ds.display(this.pf, "pf");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uip, true);
		_ds.displaySimple(this.pf, false);
	}
}
