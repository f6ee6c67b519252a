/*
 * Unpacks a wheel's status short into six independent flags, one per low bit. The flags are set
 * once in the constructor and read through the getters; bits above 0x20 are ignored.
 */
package com.zenrimex.Function;

public class TpmsModularState
{
	/**
	 * These fields map to bits 0x01, 0x02, 0x04, 0x08, 0x10 and 0x20, in declaration order.
	 */
	private boolean sensorBoundOk;
	private boolean sensorFailed;
	private boolean sensorLowVoltage;
	private boolean tireHighPressure;
	private boolean tireLowPressure;
	private boolean tireHighTemperature;

	/**
	 * Each test masks one bit and compares it with that bit's own value. For dataShort 0x09 (bits
	 * 0 and 3), only sensorBoundOk and tireHighPressure become true; 0 clears all six.
	 */
	public TpmsModularState(short dataShort) {
		if ((dataShort & 0x01) == 1) {
			setmIsSensorBoundOK(true);
		} else {
			setmIsSensorBoundOK(false);
		}
		if ((dataShort & 0x02) == 2) {
			setmIsSensorFailed(true);
		} else {
			setmIsSensorFailed(false);
		}

		if ((dataShort & 0x04) == 4) {
			setmIsSensorLowVoltage(true);
		} else {
			setmIsSensorLowVoltage(false);
		}
		if ((dataShort & 0x08) == 8) {
			setmIsTireHighPressure(true);
		} else {
			setmIsTireHighPressure(false);
		}
		if ((dataShort & 0x10) == 16) {
			setmIsTireLowPressure(true);
		} else {
			setmIsTireLowPressure(false);
		}
		if ((dataShort & 0x20) == 32) {
			setmIsTireHighTemperature(true);
		} else {
			setmIsTireHighTemperature(false);
		}
	}

	

	public boolean isSensorBoundOK()
	{
		return sensorBoundOk;
	}

	public void setmIsSensorBoundOK(boolean sensorBoundOk)
	{
		this.sensorBoundOk = sensorBoundOk;
	}

	public boolean isSensorFailed()
	{
		return sensorFailed;
	}

	public void setmIsSensorFailed(boolean sensorFailed)
	{
		this.sensorFailed = sensorFailed;
	}

	/**
	 * Returns the flag set from bit 0x04; this getter's name differs in form from its setter,
	 * setmIsSensorLowVoltage.
	 */
	public boolean isSensorIsLowVoltage()
	{
		return sensorLowVoltage;
	}

	public void setmIsSensorLowVoltage(boolean sensorLowVoltage)
	{
		this.sensorLowVoltage = sensorLowVoltage;
	}

	public boolean isTireHighPressure()
	{
		return tireHighPressure;
	}

	public void setmIsTireHighPressure(boolean tireHighPressure)
	{
		this.tireHighPressure = tireHighPressure;
	}

	public boolean isTireLowPressure()
	{
		return tireLowPressure;
	}

	public void setmIsTireLowPressure(boolean tireLowPressure)
	{
		this.tireLowPressure = tireLowPressure;
	}
	
	public boolean isTireHighTemperature()
	{
		return tireHighTemperature;
	}

	public void setmIsTireHighTemperature(boolean tireHighTemperature)
	{
		this.tireHighTemperature = tireHighTemperature;
	}
}
