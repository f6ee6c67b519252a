/*
 * Plain holder for a named point of interest with an id and an int type, beside four POI_TYPE
 * constants.
 */
package com.tencent.map.parkinglot;

public class ParkingPoi {
    public static final int POI_TYPE_REGION = 0;
    public static final int POI_TYPE_PARKING = 1;
    public static final int POI_TYPE_LIFT = 2;
    public static final int POI_TYPE_OTHER = 3;
    
    public int id;
    public String name;
    public int type;
}
