/*
 * Plain record of one map node, with its coordinates and link ids, returned in arrays by
 * nativeGetFloorMapNode.
 */
package com.tencent.map.parkinglot.jni;

public class InternalNode {
    
    public int nodeId;
        
    public int pointXE3;
    
    public int pointYE3;
    
    public int aliasId;
    
    public int sameidFloor;
    
    public int linkSize;
    
    public int[] linkIds;
    
    public int joinFlag;
}
