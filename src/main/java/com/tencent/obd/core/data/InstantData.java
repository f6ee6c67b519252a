/*
 * Snapshot of live vehicle readings such as fuel use, speed, engine speed, coolant temperature and
 * battery voltage. It is loaded from a database row by createFormCursor or set field by field by
 * callers. mAllTime also serves as a status marker that isProtocolFailed and isRouteEnd test, and
 * isEngineOFF judges the engine from speed and engine speed. clone gives an independent copy,
 * because every instance field is a primitive.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.provider.util.ICursorCreator;

/**
 * 
 * @ClassName: InstantData
 * @Description: 瞬时数据
 * 
 */
public class InstantData implements ICursorCreator<InstantData>,Cloneable {

	/**
	 * 发动机最大转速
	 */
	public static final int MAX_ENGINE_ROTATE_SPEED = 5000;

	/**
	 * Also read as a marker: -1 means the protocol failed, and both -1 and 0 mean the route has
	 * ended. A newly constructed instance holds 0 here, so it already counts as a route end.
	 */
	public long mAllTime = 0L;
	
	/**
	 * 瞬时耗油
	 */
	public float mInstantOilConsumption = 0; // 瞬时耗油

	public float mSectionOilConsumption = 0; // 段耗油

	public float mInstantOilCost = 0; // 瞬时油耗

	public float mSectionOilCost = 0; // 段油耗

	public long mSectionMileage = 0L; // 段里程

	public int mRunningSpeed = 0; // 行驶速度

	public int mEngineRotateSpeed = 0; // 发动机转速

	public int mWaterTemperature = 0; // 水温

	/**
	 * Starts at 12.0 rather than 0, so an instance that never received a reading reports 12.0.
	 */
	public float mBatteryVoltage = 12.0f; // 蓄电池电压

	public int mSensorType; // sensor 数据事件信息

	/**
	 * mThrottlePercentage
	 * 
	 * @Fields mThrottlePercentage : 油门开度
	 */
	public float mThrottlePercentage;

	/**
	 * mEngineLoad
	 * 
	 * @Fields mEngineLoad : 负荷
	 */
	public float mEngineLoad;

	/**
	 * mMassAirFlow
	 * 
	 * @Fields mMassAirFlow :空气流量
	 */
	public float mMassAirFlow;
	
	// 瞬时co2
	public float mCO2;

	private static final String logTag = InstantData.class.getSimpleName();
	

	/**
	 * Shared instance used to call createFormCursor. That method ignores this object's fields and
	 * returns a new InstantData on every call.
	 */
	public static final InstantData FACTORY = new InstantData();

	/**
	 * Reads one row into a new object. Fields with no column here, such as mAllTime and
	 * mSensorType, keep their initial values, so mAllTime stays 0.
	 */
	@Override
	public InstantData createFormCursor(Cursor cursor) {
		InstantData data = new InstantData();
		data.mInstantOilConsumption = cursor.getFloat(cursor
				.getColumnIndex("instant_oil_consumption"));
		data.mSectionOilConsumption = cursor.getFloat(cursor
				.getColumnIndex("instant_section_oil_consumption"));
		data.mInstantOilCost = cursor.getFloat(cursor
				.getColumnIndex("instant_oil_cost"));
		data.mSectionOilCost = cursor.getFloat(cursor
				.getColumnIndex("instant_section_oil_cost"));
		data.mSectionMileage = cursor.getLong(cursor
				.getColumnIndex("instant_section_mileage"));
		data.mRunningSpeed = cursor.getInt(cursor
				.getColumnIndex("instant_running_speed"));
		data.mEngineRotateSpeed = cursor.getInt(cursor
				.getColumnIndex("instant_engine_roate_speed"));
		data.mWaterTemperature = cursor.getInt(cursor
				.getColumnIndex("instant_water_temperature"));
		data.mBatteryVoltage = cursor.getFloat(cursor
				.getColumnIndex("instant_battery_voltage"));

		data.mCO2 = cursor.getFloat(cursor
				.getColumnIndex("instant_co2"));
		data.mThrottlePercentage = cursor.getFloat(cursor
				.getColumnIndex("instant_throttle_percentage"));

		return data;
	}

	/**
	 * 
	 * @Title: isEngineOFF
	 * @Description: 发动机是否被关上
	 * @return boolean 返回类型
	 */
	public boolean isEngineOFF() {
		// Both values must be at most zero. Speed 0 with engine speed 800 still counts as the
		// engine running.
		return mRunningSpeed <= 0 && mEngineRotateSpeed <= 0;
	}

	/**
	 * 
	 * @Title: isProtocolFailed
	 * @Description: 协议数据是否失败
	 * @return boolean 返回类型
	 */
	public boolean isProtocolFailed() {
		return -1L == mAllTime;
	}
	
	/**
	 * 
	 * @Title: isRouteEnd 
	 * @Description: 行程是否结束
	 * @return
	 * boolean    返回类型 
	 */
	public boolean isRouteEnd()
	{
		// Covers the case isProtocolFailed tests plus 0, so every protocol failure also reads as a
		// route end.
		return -1L == mAllTime || 0L == mAllTime;
	}

	@Override
	public String toString() {
		return "mAlltime = " + this.mAllTime
				+ "mInstantOilConsumption = " + this.mInstantOilConsumption
				+ " mSectionOilConsumption = " + this.mSectionOilConsumption
				+ " mInstantOilCost = " + this.mInstantOilCost + "  mSectionOilCost = "
				+ this.mSectionOilCost + "  mSectionMileage = "
				+ this.mSectionMileage + " mRunningSpeed = "
				+ this.mRunningSpeed + " mEngineRoateSpeed = "
				+ this.mEngineRotateSpeed + " mWaterTemperature = "
				+ this.mWaterTemperature + " mBatteryVoltage = "
				+ this.mBatteryVoltage + " mSensorType = " + this.mSensorType + " mThrottlePercentage = " + this.mThrottlePercentage + " mEngineLoad = " + this.mEngineLoad
				+ " mMassAirFlow = " + this.mMassAirFlow + " mCO2 = " + this.mCO2;
	}

	/**
	 * super.clone copies each field, and since all are primitives the copy shares no state with
	 * this object. The class implements Cloneable, so Object.clone does not throw here, and the
	 * catch branch that logs and copies fields one by one does not run.
	 */
	@Override
	public InstantData clone() {
		InstantData instantData = null;

		try {
			instantData = (InstantData) super.clone();
		} catch (CloneNotSupportedException e) {
			IxlaDexLog.e(logTag, e.getMessage(), e);
			
			instantData = new InstantData();
			instantData.mBatteryVoltage = mBatteryVoltage;
			instantData.mEngineLoad = mEngineLoad;
			instantData.mEngineRotateSpeed = mEngineRotateSpeed;
			instantData.mInstantOilConsumption = mInstantOilConsumption;
			instantData.mInstantOilCost = mInstantOilCost;
			instantData.mMassAirFlow = mMassAirFlow;
			instantData.mRunningSpeed = mRunningSpeed;
			instantData.mSectionMileage = mSectionMileage;
			instantData.mSectionOilConsumption = mSectionOilConsumption;
			instantData.mSectionOilCost = mSectionOilCost;
			instantData.mSensorType = mSensorType;
			instantData.mThrottlePercentage = mThrottlePercentage;
			instantData.mWaterTemperature = mWaterTemperature;
			instantData.mCO2 = mCO2;
		}
		return instantData;
	}

}
