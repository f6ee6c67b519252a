/*
 * One driving event such as sharp acceleration, sharp braking or a sharp turn, recorded with its
 * start time, duration, type, g value, fuel use and mileage. Instances come from three routes:
 * converting the SDK's GsensorData event, reading a database row via createFormCursor, or cloning
 * an existing one. Only the row route fills the database id and history id.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.zenrimex.Function.GsensorData;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.provider.util.ICursorCreator;

/**
 * 采集事件
 */
public class SensorData implements ICursorCreator<SensorData>,Cloneable {
	
	/**
	 * TYPE_SHARP_ACCELERATION
	 * @Fields TYPE_SHARP_ACCELERATION : 急加速
	 */
	public static final int TYPE_SHARP_ACCELERATION = 100;
	
	/**
	 * TYPE_SHARP_SLOWDOWN
	 * @Fields TYPE_SHARP_SLOWDOWN : 急减速
	 */
	public static final int TYPE_SHARP_SLOWDOWN = 101;
	
	/**
	 * TYPE_SHARP_TURN
	 * @Fields TYPE_SHARP_TURN : 急转弯
	 */
	public static final int TYPE_SHARP_TURN = 102;
	
	public long mId;

	public long mHistoryId;

	public long mStartTime; // 事件开始时间
	
	public long mDurationTime; //持续时长
	
	public int mType; // 事件类型
	
	public float mGValue;

	public long mOilConsumption;

	public long mSensorMileage;

	public SensorData()
	{
		
	}
	
	/**
	 * 
	 * @Title: SensorData 
	 * @Description: sdk事件报警变成 sensorData
	 * @param e
	 */
	public SensorData(GsensorData e)
	{
		// Copies only the six event values from the SDK object. mId and mHistoryId stay 0 until a
		// caller sets them.
		mOilConsumption = e.getConsumpFuel();
		mSensorMileage = e.getDriveMileage();
		mGValue = e.getgSensorMaxValue();
		mType = e.getgSensorType();
		mStartTime = e.getStartTime();
		mDurationTime = e.getDurationTime();
	}
	
	/**
	 * Builds a new SensorData from the current row and fills all eight fields, including the two
	 * ids that the GsensorData constructor leaves at 0.
	 */
	@Override
	public SensorData createFormCursor(Cursor cursor) {
		SensorData data = new SensorData();
		data.mId = cursor.getLong(cursor
				.getColumnIndex("_id"));
		data.mHistoryId = cursor.getLong(cursor
				.getColumnIndex("sensor_history_id"));
		data.mStartTime = cursor.getLong(cursor
				.getColumnIndex("sensor_start_time"));
		data.mDurationTime = cursor.getLong(cursor
				.getColumnIndex("sensor_end_time"));
		data.mType = cursor.getInt(cursor
				.getColumnIndex("sensor_type"));
		data.mGValue = cursor.getFloat(cursor
				.getColumnIndex("sensor_gvalue"));
		data.mOilConsumption = cursor
				.getLong(cursor
						.getColumnIndex("sensor_oil_consumption"));
		data.mSensorMileage = cursor.getLong(cursor
				.getColumnIndex("sensor_mileage"));
		return data;
	}
	
	
	private static final String logTag = SensorData.class.getSimpleName();
	
	

	@Override
	public String toString() {
		return "mStartTime = " + mStartTime + " mEndTime = " + mDurationTime + " mType = " + mType + " mGValue = "
				+ mGValue + " mOilConsumption = " + mOilConsumption + " mSensorMileage = " +mSensorMileage;
	}
	
	/**
	 * All fields are primitives, so the shallow super.clone copy is fully independent of this
	 * object. Cloneable is implemented, so the catch branch that logs and copies fields one by one
	 * does not run.
	 */
	@Override
	public SensorData clone() {
		SensorData sensorData = null;

		try {
			sensorData = (SensorData) super.clone();
		} catch (CloneNotSupportedException e) {
			IxlaDexLog.e(logTag, e.getMessage(), e);
			
			sensorData = new SensorData();
			sensorData.mDurationTime = mDurationTime;
			sensorData.mGValue = mGValue;
			sensorData.mHistoryId = mHistoryId;
			sensorData.mId = mId;
			sensorData.mOilConsumption = mOilConsumption;
			sensorData.mSensorMileage = mSensorMileage;
			sensorData.mStartTime = mStartTime;
			sensorData.mType = mType;
		}
		return sensorData;
	}
}
