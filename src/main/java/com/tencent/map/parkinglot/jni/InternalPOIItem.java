/*
 * Plain id, type and name record that getPOIList collects from batched native reads.
 */
package com.tencent.map.parkinglot.jni;

public class InternalPOIItem {
    
    public int id;
    
    public int type;
    
    public String name;
}
