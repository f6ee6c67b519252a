/*
 * Holds one snapshot of the four tyre sensors (left front, right front, left back, right back),
 * each as a TpmsItemData. An instance is filled from a device TpmsValue, which also reports
 * statistics events for abnormal readings. It can also be filled with generated sample values when
 * enableTpms is true, or from JSON via parse or a cursor's cache_json column. Only the @Expose
 * fields, the four items, take part in Gson conversion, so toJsonString and parse use the same
 * shape. The aggregate queries (isEnable, the has* checks and getTPValueIllegalNum) read all four
 * items and so need each of them to be non-null.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.zenrimex.Function.TpmsValue;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.provider.util.ICursorCreator;

import java.util.Random;

/**
 * 胎压数据(所有数据的组合)
 *
 */
public class TpmsData implements ICursorCreator<TpmsData> {
	/* expose */
	@Expose
	private TpmsItemData leftFrontItem;
	@Expose
	private TpmsItemData rightFrontItem;
	@Expose
	private TpmsItemData leftBackItem;
	@Expose
	private TpmsItemData rightBackItem;
	public TpmsItemData getLFItem() {
		return leftFrontItem;
	}
	public void setLFItem(TpmsItemData item) {
		leftFrontItem = item;
	}
	public TpmsItemData getRFItem() {
		return rightFrontItem;
	}
	public void setRFItem(TpmsItemData item) {
		rightFrontItem = item;
	}
	public TpmsItemData getLBItem() {
		return leftBackItem;
	}
	public void setLBItem(TpmsItemData item) {
		leftBackItem = item;
	}
	public TpmsItemData getRBItem() {
		return rightBackItem;
	}
	public void setRBItem(TpmsItemData item) {
		rightBackItem = item;
	}

	public String toJsonString(){
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create().toJson(this);
	}
	
	/**
	 * Converts a device reading into four items; a null reading returns at once and leaves all
	 * four items null. The block repeats per wheel: the modular state gives the bound state
	 * (STATE_BINDED or STATE_UNBIND) and five alarm flags, set alarms trigger statistics events,
	 * and pressure and temperature are copied only when marked effective, otherwise -1.
	 */
	public TpmsData(TpmsValue tpmsValue) {
		if (tpmsValue == null) {
			return;
		}
		leftFrontItem = new TpmsItemData();
		leftFrontItem.setmState(tpmsValue.getmLFTpmsModularState().isSensorBoundOK() ? TpmsItemData.STATE_BINDED : TpmsItemData.STATE_UNBIND);
		leftFrontItem.setIsSensorFailed(tpmsValue.getmLFTpmsModularState().isSensorFailed());
		leftFrontItem.setmIsVoltageLow(tpmsValue.getmLFTpmsModularState().isSensorIsLowVoltage());
		leftFrontItem.setmIsTPHight(tpmsValue.getmLFTpmsModularState().isTireHighPressure());
		leftFrontItem.setmIsTPLow(tpmsValue.getmLFTpmsModularState().isTireLowPressure());
		leftFrontItem.setmIsTMPHigh(tpmsValue.getmLFTpmsModularState().isTireHighTemperature());
		// The events test the flags just set on the item, so the setters must run before these
		// checks; a tyre that is both hot and over-pressure reports three events: temperature,
		// pressure and the combined one.
		if(leftFrontItem.isTMPHigh()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_HIGH);		//胎温高
		}
		if(leftFrontItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_PRESSURE_HIGH);		//胎压高
		}
		if(leftFrontItem.isTMPHigh() && leftFrontItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_AND_PRESSURE_HIGH);		//胎温和胎压都高
		}
		if(leftFrontItem.isSensorFailed()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_DISCONNECTED);		//胎压采集器故障
		}
		if(leftFrontItem.isVoltageLow()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_LOW_BATTERY);			//用的是胎压采集器内的电池
		}
		
		// -1 marks a missing pressure; isTPValueIllegal and getTPValueIllegalNum depend on exactly
		// this value.
		if (tpmsValue.getmLFTpmsModularPressure().ismValueIsEffective()) {
			leftFrontItem.setmTPValue(tpmsValue.getmLFTpmsModularPressure()
					.getmValue());
		} else {
			leftFrontItem.setmTPValue(-1);
		}
		// Temperature also falls back to -1, but no method here treats a -1 temperature as
		// illegal.
		if (tpmsValue.getmLFTpmsModularTemperature().ismValueIsEffective()) {
			leftFrontItem.setmTmpValue(tpmsValue.getmLFTpmsModularTemperature()
					.getmValue());
		} else {
			leftFrontItem.setmTmpValue(-1);
		}
		// Right front repeats the left front steps using the RF getters.
		rightFrontItem = new TpmsItemData();
		rightFrontItem.setmState(tpmsValue.getmRFTpmsModularState().isSensorBoundOK() ? TpmsItemData.STATE_BINDED : TpmsItemData.STATE_UNBIND);
		rightFrontItem.setIsSensorFailed(tpmsValue.getmRFTpmsModularState().isSensorFailed());
		rightFrontItem.setmIsVoltageLow(tpmsValue.getmRFTpmsModularState().isSensorIsLowVoltage());
		rightFrontItem.setmIsTPHight(tpmsValue.getmRFTpmsModularState().isTireHighPressure());
		rightFrontItem.setmIsTPLow(tpmsValue.getmRFTpmsModularState().isTireLowPressure());
		rightFrontItem.setmIsTMPHigh(tpmsValue.getmRFTpmsModularState().isTireHighTemperature());
		if(rightFrontItem.isTMPHigh()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_HIGH);		//胎温高
		}
		if(rightFrontItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_PRESSURE_HIGH);
		}
		if(rightFrontItem.isTMPHigh() && rightFrontItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_AND_PRESSURE_HIGH);
		}
		if(rightFrontItem.isSensorFailed()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_DISCONNECTED);
		}
		if(rightFrontItem.isVoltageLow()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_LOW_BATTERY);
		}
		
		if (tpmsValue.getmRFTpmsModularPressure().ismValueIsEffective()) {
			rightFrontItem.setmTPValue(tpmsValue.getmRFTpmsModularPressure()
					.getmValue());
		} else {
			rightFrontItem.setmTPValue(-1);
		}
		if (tpmsValue.getmRFTpmsModularTemperature().ismValueIsEffective()) {
			rightFrontItem.setmTmpValue(tpmsValue.getmRFTpmsModularTemperature()
					.getmValue());
		} else {
			rightFrontItem.setmTmpValue(-1);
		}
		// Left back is filled from the device's LR getters.
		leftBackItem = new TpmsItemData();
		leftBackItem.setmState(tpmsValue.getmLRTpmsModularState().isSensorBoundOK() ? TpmsItemData.STATE_BINDED : TpmsItemData.STATE_UNBIND);
		leftBackItem.setIsSensorFailed(tpmsValue.getmLRTpmsModularState().isSensorFailed());
		leftBackItem.setmIsVoltageLow(tpmsValue.getmLRTpmsModularState().isSensorIsLowVoltage());
		leftBackItem.setmIsTPHight(tpmsValue.getmLRTpmsModularState().isTireHighPressure());
		leftBackItem.setmIsTPLow(tpmsValue.getmLRTpmsModularState().isTireLowPressure());
		leftBackItem.setmIsTMPHigh(tpmsValue.getmLRTpmsModularState().isTireHighTemperature());
		if(leftBackItem.isTMPHigh()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_HIGH);
		}
		if(leftBackItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_PRESSURE_HIGH);
		}
		if(leftBackItem.isTMPHigh() && leftBackItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_AND_PRESSURE_HIGH);
		}
		if(leftBackItem.isSensorFailed()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_DISCONNECTED);
		}
		if(leftBackItem.isVoltageLow()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_LOW_BATTERY);
		}
		
		if (tpmsValue.getmLRTpmsModularPressure().ismValueIsEffective()) {
			leftBackItem.setmTPValue(tpmsValue.getmLRTpmsModularPressure()
					.getmValue());
		} else {
			leftBackItem.setmTPValue(-1);
		}
		if (tpmsValue.getmLRTpmsModularTemperature().ismValueIsEffective()) {
			leftBackItem.setmTmpValue(tpmsValue.getmLRTpmsModularTemperature()
					.getmValue());
		} else {
			leftBackItem.setmTmpValue(-1);
		}
		// Right back is filled from the device's RR getters.
		rightBackItem = new TpmsItemData();
		rightBackItem.setmState(tpmsValue.getmRRTpmsModularState().isSensorBoundOK() ? TpmsItemData.STATE_BINDED : TpmsItemData.STATE_UNBIND);
		rightBackItem.setIsSensorFailed(tpmsValue.getmRRTpmsModularState().isSensorFailed());
		rightBackItem.setmIsVoltageLow(tpmsValue.getmRRTpmsModularState().isSensorIsLowVoltage());
		rightBackItem.setmIsTPHight(tpmsValue.getmRRTpmsModularState().isTireHighPressure());
		rightBackItem.setmIsTPLow(tpmsValue.getmRRTpmsModularState().isTireLowPressure());
		rightBackItem.setmIsTMPHigh(tpmsValue.getmRRTpmsModularState().isTireHighTemperature());
		if(rightBackItem.isTMPHigh()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_HIGH);
		}
		if(rightBackItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_PRESSURE_HIGH);
		}
		if(rightBackItem.isTMPHigh() && rightBackItem.isTPHight()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_TEMP_AND_PRESSURE_HIGH);
		}
		if(rightBackItem.isSensorFailed()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_DISCONNECTED);
		}
		if(rightBackItem.isVoltageLow()){
			StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.OBD_TIRE_PRESSURE_SENSOR_LOW_BATTERY);
		}
		
		if (tpmsValue.getmRRTpmsModularPressure().ismValueIsEffective()) {
			rightBackItem.setmTPValue(tpmsValue.getmRRTpmsModularPressure()
					.getmValue());
		} else {
			rightBackItem.setmTPValue(-1);
		}
		if (tpmsValue.getmRRTpmsModularTemperature().ismValueIsEffective()) {
			rightBackItem.setmTmpValue(tpmsValue.getmRRTpmsModularTemperature()
					.getmValue());
		} else {
			rightBackItem.setmTmpValue(-1);
		}
	}

	/**
	 * Builds a sample snapshot with every item bound (state 100) and no alarms; with enableTpms
	 * false nothing is set and all four items stay null.
	 */
	public TpmsData(boolean enableTpms) {
		if (enableTpms) {
			Random r = new Random();
			// index ends up in 1..10: nextInt(10) gives 0..9, the modulo leaves it unchanged, then
			// one is added.
			int index = r.nextInt(10) % 10;
			index += 1;
			// 正常创建
			leftFrontItem = new TpmsItemData();
			leftFrontItem.setmState(100);
			leftFrontItem.setIsSensorFailed(false);
			leftFrontItem.setmIsVoltageLow(false);
			leftFrontItem.setmIsTPHight(false);
			leftFrontItem.setmIsTPLow(false);
			leftFrontItem.setmIsTMPHigh(false);
			// Each wheel uses its own offset k from 1 to 4: pressure (index+k)*110 and temperature
			// (index+k)*10. With index 3, left front gets 440 and 40 and right back gets 770 and
			// 70; the largest values are 1540 and 140, on the right back with index 10.
			leftFrontItem.setmTPValue((index + 1) * 100 + (index + 1) * 10);
			leftFrontItem.setmTmpValue((index + 1) * 10);
			rightFrontItem = new TpmsItemData();
			rightFrontItem.setmState(100);
			rightFrontItem.setIsSensorFailed(false);
			rightFrontItem.setmIsVoltageLow(false);
			rightFrontItem.setmIsTPHight(false);
			rightFrontItem.setmIsTPLow(false);
			rightFrontItem.setmIsTMPHigh(false);
			rightFrontItem.setmTPValue((index + 2) * 100 + (index + 2) * 10);
			rightFrontItem.setmTmpValue((index + 2) * 10);
			leftBackItem = new TpmsItemData();
			leftBackItem.setmState(100);
			leftBackItem.setIsSensorFailed(false);
			leftBackItem.setmIsVoltageLow(false);
			leftBackItem.setmIsTPHight(false);
			leftBackItem.setmIsTPLow(false);
			leftBackItem.setmIsTMPHigh(false);
			leftBackItem.setmTPValue((index + 3) * 100 + (index + 3) * 10);
			leftBackItem.setmTmpValue((index + 3) * 10);
			rightBackItem = new TpmsItemData();
			rightBackItem.setmState(100);
			rightBackItem.setIsSensorFailed(false);
			rightBackItem.setmIsVoltageLow(false);
			rightBackItem.setmIsTPHight(false);
			rightBackItem.setmIsTPLow(false);
			rightBackItem.setmIsTMPHigh(false);
			rightBackItem.setmTPValue((index + 4) * 100 + (index + 4) * 10);
			rightBackItem.setmTmpValue((index + 4) * 10);
		}
		
	}
	/* not expose */

	public boolean isEnable() {
		// True when at least one wheel is bound, since 100 equals TpmsItemData.STATE_BINDED; a
		// null item throws NullPointerException here.
		return leftFrontItem.getmState() == 100 ||
				rightFrontItem.getmState() == 100 ||
				leftBackItem.getmState() == 100 ||
				rightBackItem.getmState() == 100;
	}
	
	/**
	 * Each has* method is an OR over the four wheels of one item flag, true as soon as any wheel
	 * has it set.
	 */
	public boolean hasVoltageLow(){

		return leftFrontItem.isVoltageLow() ||
				rightFrontItem.isVoltageLow() ||
				leftBackItem.isVoltageLow() ||
				rightBackItem.isVoltageLow();
	}
	
	public boolean hasTPLow(){
		
		return leftFrontItem.isTPLow() ||
				rightFrontItem.isTPLow() ||
				leftBackItem.isTPLow() ||
				rightBackItem.isTPLow();
	}
	
	public boolean hasTPHigh(){
		
		return leftFrontItem.isTPHight() ||
				rightFrontItem.isTPHight() ||
				leftBackItem.isTPHight() ||
				rightBackItem.isTPHight();
	}
	
	public boolean hasTMPHigh(){
		
		return leftFrontItem.isTMPHigh() ||
				rightFrontItem.isTMPHigh() ||
				leftBackItem.isTMPHigh() ||
				rightBackItem.isTMPHigh();
	}
	
	public boolean hasSensorFailed(){
		
		return leftFrontItem.isSensorFailed() ||
				rightFrontItem.isSensorFailed() ||
				leftBackItem.isSensorFailed() ||
				rightBackItem.isSensorFailed();
	}
	
	/**
	 * A wheel counts as illegal when its pressure is -1, which covers readings not marked
	 * effective and items left at their default value.
	 */
	public boolean hasTPValueIllegal(){
		
		return leftFrontItem.isTPValueIllegal() ||
				rightFrontItem.isTPValueIllegal() ||
				leftBackItem.isTPValueIllegal() ||
				rightBackItem.isTPValueIllegal();
	}
	
	/**
	 * Counts wheels with pressure -1, giving 0 to 4; hasTPValueIllegal is true exactly when this
	 * count is above zero.
	 */
	public int getTPValueIllegalNum(){
		
		int ret = 0;
		if(leftFrontItem.isTPValueIllegal()){
			ret += 1;
		}
		if(rightFrontItem.isTPValueIllegal()){
			ret += 1;
		}
		if(leftBackItem.isTPValueIllegal()){
			ret += 1;
		}
		if(rightBackItem.isTPValueIllegal()){
			ret += 1;
		}
		
		return ret;
	}
	/**
	 * Shared instance with all items null; createFormCursor never reads its fields, so it can
	 * build new objects from cursors.
	 */
	public static final TpmsData FACTORY = new TpmsData();
	/**
	 * Leaves all four items null, so the aggregate queries must not be called on such an instance
	 * until the items are set.
	 */
	public TpmsData() {
	}
	public static TpmsData parse(String jsonStr) {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create().fromJson(jsonStr, TpmsData.class);
	}
	@Override
	public TpmsData createFormCursor(Cursor cursor) {
		// Parses the snapshot JSON stored in the cache_json column of the current row, with the
		// same @Expose-only rule as parse.
		return TpmsData.parse(cursor.getString(cursor.getColumnIndex("cache_json")));
	}
}
