/*
 * Result row from a nearby search: park id, decoded coordinates, distance.
 */
package com.tencent.map.parkinglot;

public class ParkingLot
{
	public String parkId;// 停车场id
	public ParkingLonLatPoint point;// 经纬度坐标点
	public int distance;// 离查询点距离
}
