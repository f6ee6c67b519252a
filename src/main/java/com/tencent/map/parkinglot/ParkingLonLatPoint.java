/*
 * Plain longitude/latitude holder in degrees, used both for queries and for decoded results.
 */
package com.tencent.map.parkinglot;

public class ParkingLonLatPoint
{
	public float longitude;// 经度
	public float latitude;// 纬度

	public ParkingLonLatPoint()
	{
	}

	public ParkingLonLatPoint(float longitude, float latitude)
	{
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
