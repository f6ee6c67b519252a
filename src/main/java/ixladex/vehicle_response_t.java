/*
 * Holds a vehicle id and its vehicle_info_t for JCE transport, with the id at tag 0 and the info
 * struct at tag 1. readFrom decodes both as required tags in the order writeTo emits them, so both
 * methods must stay in step when fields are added or renumbered. display prints labelled values,
 * and displaySimple prints them in the same order without labels.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vehicle_response_t extends JceStruct implements Cloneable
{
	public int vehicle_id = 0;
	/**
	 * Prototype that tells the stream which struct type to decode at tag 1; all instances share
	 * it, and readFrom creates it on first use.
	 */
	static vehicle_info_t defaultVehicleInfo;
	public vehicle_info_t vehicle_info = null;

	public vehicle_response_t()
	{
	}

	public vehicle_response_t(int vehicle_id, vehicle_info_t vehicle_info)
	{
		this.vehicle_id = vehicle_id;
		this.vehicle_info = vehicle_info;
	}

	public int getVehicle_id()
	{
		return vehicle_id;
	}

	public void setVehicle_id(int vehicle_id)
	{
		this.vehicle_id = vehicle_id;
	}

	public vehicle_info_t getVehicle_info()
	{
		return vehicle_info;
	}

	public void setVehicle_info(vehicle_info_t vehicle_info)
	{
		this.vehicle_info = vehicle_info;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		vehicle_response_t t = (vehicle_response_t) o;
		return (JceUtil.equals(vehicle_id, t.vehicle_id) && JceUtil.equals(
				vehicle_info, t.vehicle_info));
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
	 * Shallow copy via Object.clone: the copy refers to the same vehicle_info object as the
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
		_os.write(vehicle_id, 0);
		_os.write(vehicle_info, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		vehicle_id = (int) _is.read(vehicle_id, 0, true);
		if (null == defaultVehicleInfo)
		{
			defaultVehicleInfo = new vehicle_info_t();
		}
		vehicle_info = (vehicle_info_t) _is.read(defaultVehicleInfo, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vehicle_id, "vehicle_id");
		_ds.display(vehicle_info, "vehicle_info");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(vehicle_id, true);
		_ds.displaySimple(vehicle_info, false);
	}

	public String className()
	{
		return "ixladex.vehicle_response_t";
	}

	public String fullClassName()
	{
		return "ixladex.vehicle_response_t";
	}
}
