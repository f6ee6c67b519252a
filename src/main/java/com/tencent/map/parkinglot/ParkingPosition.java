/*
 * Plain holder pairing an area's id and name with a position's id, name and point.
 */
package com.tencent.map.parkinglot;

public class ParkingPosition {
    public int areaId;
    public String areaName;
    public int positionId;
    public String positionName;
    public Parking2DPoint point;
}
