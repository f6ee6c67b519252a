/*
 * Raw sensor sample: an id, position, heading, speed, timestamp, and three-axis accelerometer and
 * gyroscope readings. All fields are public and marked @Expose, so Gson serializes them. toString
 * prints them as one comma-separated line in declaration order.
 */
package com.tencent.obd.core.data;

import com.google.gson.annotations.Expose;

/**
 * 
 * @ClassName: RawFusionData
 * @Description: 传感器数据结构
 * 
 */
public class RawFusionData {

	@Expose
	public long mId;

	@Expose
	public float mX; // 经度

	@Expose
	public float mY; // 纬度

	@Expose
	public float mZ; // 高度

	@Expose
	public long mT; // 方位角

	@Expose
	public int mV; // 速度

	@Expose
	public long mP;// 时间戳

	@Expose
	public float mAX; // 加速度

	@Expose
	public float mAY;

	@Expose
	public float mAZ;

	@Expose
	public float mGX; // 陀螺仪

	@Expose
	public float mGY;

	@Expose
	public float mGZ;

	@Override
	public String toString() {
		return mId + "," + mX + "," + mY + "," + mZ + "," + mT + "," + mV
				+ "," + mP + "," + mAX + "," + mAY + "," + mAZ
				+ "," + mGX + "," + mGY + "," + mGZ;
	}

}
