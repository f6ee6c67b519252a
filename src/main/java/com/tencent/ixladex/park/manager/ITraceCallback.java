/*
 * Callbacks that ParkTraceJNI forwards for the floor list, per-floor map data, errors and leaving.
 */
package com.tencent.ixladex.park.manager;

public interface ITraceCallback{
    /**
     * jni回调，通知获取引擎楼层数据
     */
    public void onGetFloors();
    public void onGetMapData(int floor);
    public void onError(int error);
    public void onOut();
}
