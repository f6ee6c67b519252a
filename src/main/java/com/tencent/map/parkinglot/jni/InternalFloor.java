/*
 * Plain record of a floor's height and name, returned in arrays by nativeGetFloorList.
 */
package com.tencent.map.parkinglot.jni;

public class InternalFloor {
    
    public int height;

    public String name;
}
