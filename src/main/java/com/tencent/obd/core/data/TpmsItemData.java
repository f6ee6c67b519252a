/*
 * Holds one tyre's sensor reading: a binding state, five alarm flags, and pressure and temperature
 * values. Every field is @Expose, so Gson writes the whole item when TpmsData converts itself to
 * JSON. The defaults describe an unbound sensor with no alarms and no values (-1).
 */
package com.tencent.obd.core.data;

import com.google.gson.annotations.Expose;

public class TpmsItemData {

	/**
	 * setmState accepts any int, but isBinded is true only for 100; 101 is the default.
	 */
	public static final int STATE_BINDED = 100;
	public static final int STATE_UNBIND = 101;
	@Expose
	private int state = STATE_UNBIND;
	@Expose
	private boolean sensorFailed = false;
	@Expose
	private boolean pressureHigh = false;
	@Expose
	private boolean pressureLow = false;
	@Expose
	private boolean temperatureHigh = false;
	@Expose
	private boolean voltageLow = false;
	@Expose
	private int pressureValue = -1;
	@Expose
	private int temperatureValue = -1;

	public boolean isBinded() {
		return state == STATE_BINDED;
	}

	public boolean isSensorFailed() {
		return sensorFailed;
	}

	/**
	 * @param sensorFailed
	 *            是否采集器故障
	 */
	public void setIsSensorFailed(boolean sensorFailed) {
		this.sensorFailed = sensorFailed;
	}

	public boolean isTPHight() {
		return pressureHigh;
	}

	/**
	 * @param pressureHigh
	 *            胎压是否过高
	 */
	public void setmIsTPHight(boolean pressureHigh) {
		this.pressureHigh = pressureHigh;
	}

	public boolean isTPLow() {
		return pressureLow;
	}

	/**
	 * @param pressureLow
	 *            胎压是否过低
	 */
	public void setmIsTPLow(boolean pressureLow) {
		this.pressureLow = pressureLow;
	}

	public boolean isTMPHigh() {
		return temperatureHigh;
	}

	/**
	 * @param temperatureHigh
	 *            胎温是否过高
	 */
	public void setmIsTMPHigh(boolean temperatureHigh) {
		this.temperatureHigh = temperatureHigh;
	}

	public boolean isVoltageLow() {
		return voltageLow;
	}

	/**
	 * @param voltageLow
	 *            电池电压是否过低
	 */
	public void setmIsVoltageLow(boolean voltageLow) {
		this.voltageLow = voltageLow;
	}

	public int getmState() {
		return state;
	}

	public void setmState(int state) {
		this.state = state;
	}

	public int getmTPValue() {
		return pressureValue;
	}

	public void setmTPValue(int pressureValue) {
		this.pressureValue = pressureValue;
	}

	public int getmTmpValue() {
		return temperatureValue;
	}

	public void setmTmpValue(int temperatureValue) {
		this.temperatureValue = temperatureValue;
	}
	
	/**
	 * Only pressure is checked; -1 is both the default and the value TpmsData sets when a reading
	 * is not effective.
	 */
	public boolean isTPValueIllegal(){

		return pressureValue == -1;
	}

}
