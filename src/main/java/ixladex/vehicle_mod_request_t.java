/*
 * Pairs a vehicle id with a replacement vehicle_info_t for JCE encoding. writeTo puts the struct
 * at tag 0 and the id at tag 1, and readFrom reads both back as required tags in the same order.
 * display and displaySimple render the same fields in that order. The tag numbers are what both
 * sides of the encoding agree on, so a change in one method must be matched in the other.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vehicle_mod_request_t extends JceStruct implements Cloneable
{
	/**
	 * Shared type prototype for reading tag 0, built on the first readFrom and reused after that
	 * by every instance.
	 */
	static vehicle_info_t defaultVehicleInfo;
	public vehicle_info_t vehicle_info_new = null;
	public int vehicle_id = 0;

	public vehicle_mod_request_t()
	{
	}

	public vehicle_mod_request_t(vehicle_info_t vehicle_info_new, int vehicle_id)
	{
		this.vehicle_info_new = vehicle_info_new;
		this.vehicle_id = vehicle_id;
	}

	public vehicle_info_t getVehicle_info_new()
	{
		return vehicle_info_new;
	}

	public void setVehicle_info_new(vehicle_info_t vehicle_info_new)
	{
		this.vehicle_info_new = vehicle_info_new;
	}

	public int getVehicle_id()
	{
		return vehicle_id;
	}

	public void setVehicle_id(int vehicle_id)
	{
		this.vehicle_id = vehicle_id;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		vehicle_mod_request_t t = (vehicle_mod_request_t) o;
		return (JceUtil.equals(vehicle_info_new, t.vehicle_info_new) && JceUtil
				.equals(vehicle_id, t.vehicle_id));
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
	 * Shallow copy via Object.clone: the copy refers to the same vehicle_info_new object as the
	 * original.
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
		_os.write(vehicle_info_new, 0);
		_os.write(vehicle_id, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (null == defaultVehicleInfo)
		{
			defaultVehicleInfo = new vehicle_info_t();
		}
		vehicle_info_new = (vehicle_info_t) _is.read(defaultVehicleInfo, 0,
				true);
		// The current vehicle_id is passed in to select the int overload of read; tag 1 is
		// required here.
		vehicle_id = (int) _is.read(vehicle_id, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vehicle_info_new, "vehicle_info_new");
		_ds.display(vehicle_id, "vehicle_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(vehicle_info_new, true);
		_ds.displaySimple(vehicle_id, false);
	}

	public String className()
	{
		return "ixladex.vehicle_mod_request_t";
	}

	public String fullClassName()
	{
		return "ixladex.vehicle_mod_request_t";
	}
}
