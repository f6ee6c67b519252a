/*
 * Turns one raw pressure reading into a value plus a validity flag. Raw readings 1 to 198 are
 * doubled, so 100 gives 200; anything else gives 0, marked not effective.
 */
package com.zenrimex.Function;

public class TpmsModularPressure
{
	private short value;
	private boolean valueIsEffective;
	
	public TpmsModularPressure(short dataShort)
	{
		if(dataShort > 0 && dataShort <= 198)
		{
			setmValueIsEffective(true);
			setmValue((short) (dataShort * 2));
		}
		else
		{
			setmValueIsEffective(false);
			setmValue((short) 0);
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
