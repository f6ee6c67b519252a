/*
 * Bridges Java and the native parktrace library, which is loaded when this class initializes. The
 * native methods take floors, floor road networks and raw fusion points, and return matched points
 * and a stop position. The public Java methods, which the Javadoc marks as called from native
 * code, forward to the ITraceCallback set here. init receives a ParkTraceJNI object as the target
 * of those calls.
 */
package com.tencent.ixladex.park.manager;

import com.tencent.map.parkinglot.Parking2DPoint;
import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingNode;
import com.tencent.map.parkinglot.ParkingRoad;
import com.tencent.obd.core.data.MatchedFusionData;
import com.tencent.obd.core.data.RawFusionData;

/**
 * 引擎路网匹配后提供的服务
 *
 */
public class ParkTraceJNI{
    static{
        System.loadLibrary("parktrace");
    }
    
    /**
     * Null until setCallback is called; each forwarding method checks it, so calls made before
     * then are dropped.
     */
    private ITraceCallback mCallback;
    
    public ParkTraceJNI(){
           }
    
    public void setCallback(ITraceCallback callback){
       mCallback = callback;
    }
    
    /**
     * 由jni回调，获取楼层信息并设置
     */
    public void getFloors(){
        if (mCallback !=null ){
            mCallback.onGetFloors();
        }
    }

    /**
     * 由jni回调，获取地图数据并设置
     */
    public void getMapData(int floor){
        if (mCallback !=null ){
            mCallback.onGetMapData(floor);
        }        
    }
    
    /**
     * jni发生错误
     */
    public void onError(int error){
        if (mCallback !=null ){
            mCallback.onError(error);
        }                
    }
    
    public void onOut(){
        if (mCallback !=null ){
            mCallback.onOut();
        }                
    }
    /**
     * 初始化
     * @param callback
     */
    public synchronized native void init(ParkTraceJNI callback);
    
    /**
     * 设置楼层信息
     * @param fl
     * @param len
     */
    public synchronized native void setFloors(ParkingFloor[] fl, int len);
    
    /**
     * 设置楼层数据
     * @param floor  楼层
     * @param road
     * @param node
     */
    public synchronized native void  setFloorMapData(int floor, ParkingRoad[] road, ParkingNode[] node);
    
    /**
     * 传入原始点得到匹配后的结果
     * @param raw
     * @return
     *    返回匹配的结果
     */
    public synchronized native MatchedFusionData matchPoint(RawFusionData raw);    
    
    /**
     * Like the other native methods, it is synchronized on this object, so it cannot run while
     * matchPoint or setFloorMapData is running.
     */
    public synchronized native Parking2DPoint getStopPos();    
    
    /**
     * 关闭
     */
    public synchronized native void close();
}
