/*
 * Routes native trace callbacks to ParkTraceManager. Floor and map data requests are answered by
 * the manager's synchronized getFloors and getFloorMapData, while errors and leaving are only
 * written to the trace log.
 */
package com.tencent.ixladex.park.manager;

import com.tencent.ixladex.park.ui.ParkTraceLog;

class TraceCallbackAdapter implements ITraceCallback{
    final ParkTraceManager manager;
    
    TraceCallbackAdapter(ParkTraceManager manager){
        this.manager = manager;
    }
    
    @Override
    public void onGetMapData(int floor){
            // Takes the manager's lock, so it waits while processPoint, init or close holds it.
            manager.getFloorMapData(floor);
    }
    
    @Override
    public void onGetFloors() {
            manager.getFloors();
    }
    
    @Override
    public void onError(int error){
        ParkTraceLog.getInstance().logCarTrace("parktracemanager::error " + error);       
    }

    @Override
    public void onOut(){
        ParkTraceLog.getInstance().logCarTrace("parktracemanager::out");       
    }

}
