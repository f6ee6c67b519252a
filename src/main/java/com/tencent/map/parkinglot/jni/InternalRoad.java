/*
 * Plain record of one road polyline and its end node ids, returned in arrays by
 * nativeGetFloorMapRoad.
 */
package com.tencent.map.parkinglot.jni;

public class InternalRoad {
    
    public int roadId;
                
    public int lengthE3;

    public int[] pointXE3;
    
    public int[] pointYE3;
    
    public int pointCount;

    public int startNodeId;

    public int endNodeId;

    public String kind;
}
