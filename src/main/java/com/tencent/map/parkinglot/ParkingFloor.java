package com.tencent.map.parkinglot;

/**
 * floorId is the position in the engine's floor list, starting at 0.
 */
public class ParkingFloor
{
	public int floorId;// 楼层id
	public String floorName;// 楼层名
	public int height;// 楼层高度
}
