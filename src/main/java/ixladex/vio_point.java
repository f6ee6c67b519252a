/*
 * Stores an x/y pair of doubles and encodes them as JCE tags 0 and 1. readFrom treats both tags as
 * optional, so a point can decode from a stream that omits either coordinate.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vio_point extends JceStruct implements Cloneable
{
	public double x = 0;
	public double y = 0;

	public vio_point()
	{
	}

	public vio_point(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public double getY()
	{
		return y;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		vio_point t = (vio_point) o;
		return (JceUtil.equals(x, t.x) && JceUtil.equals(y, t.y));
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
		_os.write(x, 0);
		_os.write(y, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// With the optional flag, the current field value is passed in as the fallback, so a fresh
		// point keeps 0.0 for an absent x or y.
		x = (double) _is.read(x, 0, false);
		y = (double) _is.read(y, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(x, "x");
		_ds.display(y, "y");
	}

	/**
	 * The trailing false on y marks it as the last field in the one-line form.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(x, true);
		_ds.displaySimple(y, false);
	}

	public String className()
	{
		return "ixladex.vio_point";
	}

	public String fullClassName()
	{
		return "ixladex.vio_point";
	}
}
