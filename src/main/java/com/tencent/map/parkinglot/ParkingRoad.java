/*
 * Plain holder for one road: id, kind, end node ids, length and point list.
 */
package com.tencent.map.parkinglot;

import java.util.List;

public class ParkingRoad {
    public int roadId;
    public String kind;
    public int startNodeId;
    public int endNodeId;
    public float length;
    public List<Parking2DPoint> points;
}
