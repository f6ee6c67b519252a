/*
 * Turns one raw temperature reading into a value plus a validity flag. Raw readings 1 to 165 have
 * 40 subtracted, so 65 gives 25; anything else gives -40, marked not effective.
 */
package com.zenrimex.Function;

public class TpmsModularTemperature
{
	private short value;
	private boolean valueIsEffective;
	
	public TpmsModularTemperature(short dataShort)
	{
		if(dataShort > 0 && dataShort <= 165)
		{
			setmValue((short) (dataShort - 40));
			setmValueIsEffective(true);
		}
		else
		{
			setmValue((short) -40);
			setmValueIsEffective(false);
		}
	}

	public short getmValue()
	{
		return value;
	}

	public void setmValue(short value)
	{
		this.value = value;
	}

	public boolean ismValueIsEffective()
	{
		return valueIsEffective;
	}

	public void setmValueIsEffective(boolean valueIsEffective)
	{
		this.valueIsEffective = valueIsEffective;
	}
	
}
