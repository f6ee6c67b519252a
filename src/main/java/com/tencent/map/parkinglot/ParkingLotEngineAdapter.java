package com.tencent.map.parkinglot;

public interface ParkingLotEngineAdapter
{
	/**
	 * 返回引擎数据路径
	 * 
	 * @return 路径
	 */
	public String getDataPath();

	/**
	 * 屏幕像素密度
	 * 
	 * @return 密度
	 */
	public float getDensity();
}
