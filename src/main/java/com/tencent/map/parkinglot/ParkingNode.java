/*
 * Plain holder for one graph node: ids, point, linked ids and flags.
 */
package com.tencent.map.parkinglot;

public class ParkingNode {
    public int nodeId;
    public int aliasId;
    public Parking2DPoint point;
    public int[] linkIds;
    public int joinFlag;
    public int sameidFloor;
}
