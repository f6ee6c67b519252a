/*
 * Plain parking-lot record returned in arrays by nativeMetaQuery.
 */
package com.tencent.map.parkinglot.jni;

public class InternalParkingLot {

    public String pid;

    public int longitude;

    public int latitude;

    public int distance;
}
