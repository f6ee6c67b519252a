/*
 * Wraps the native trace matcher for one parking lot engine. init binds an engine and a
 * TraceCallbackAdapter; callbacks from native code then ask for floors and per-floor map data,
 * which getFloors and getFloorMapData read from the engine and pass down. processPoint filters raw
 * fusion points by distance before matching them. onEnter switches between matching and a
 * pass-through mode used when the floor is -1. The synchronized methods share lastData,
 * initialized and dataReady, and close resets all three.
 */
package com.tencent.ixladex.park.manager;

import android.text.TextUtils;

import com.tencent.map.parkinglot.Parking2DPoint;
import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingLotEngine;
import com.tencent.map.parkinglot.ParkingNode;
import com.tencent.map.parkinglot.ParkingRoad;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.core.data.MatchedFusionData;
import com.tencent.obd.core.data.RawFusionData;

import java.util.ArrayList;

/**
 * 对底层轨迹匹配的服务的封装
 * 
 *
 */
public class ParkTraceManager {
    private ParkTraceJNI jni;
    private boolean initialized = false;

    private ParkingLotEngine engine;
    private ITraceCallback callback;

    /**
     * Package-private so that ParkTraceManagerHolder creates the instance; dataReady starts as
     * true, which selects matching mode.
     */
    ParkTraceManager() {
        jni = new ParkTraceJNI();
        dataReady = true;
    }

    public synchronized static ParkTraceManager getInstance() {
        return ParkTraceManagerHolder.instance;
    }

    /**
     * 初始化
     * 
     * @param engine
     */
    public synchronized void init(ParkingLotEngine engine) {
        ParkTraceLog.getInstance().logCarTrace("ParkTraceManager:init");
        Log.i("tracedev", "init engine");
        if (engine == null)
            return;

        // A repeated init closes the previous native session first, which also clears lastData and
        // resets dataReady.
        if (initialized) {
            close();
        }
        this.engine = engine;
        callback = new TraceCallbackAdapter(this);
        jni.setCallback(callback);
        // jni is passed to its own init as the callback target, and its forwarding methods reach
        // the adapter set just above.
        jni.init(jni);
        initialized = true;
    }

    /**
     * 匹配原始点
     * 
     * @param raw
     * @return
     */
    public synchronized MatchedFusionData processPoint(RawFusionData raw) {
        ParkTraceLog.getInstance().logRawFusionData(raw);
        MatchedFusionData matchedFusionData = null;

        ParkTraceLog.getInstance().logCarTrace("ParkTraceManager:processPoint dataReady" + dataReady);
        // In pass-through mode a point is returned unmatched, with 0 and 0f in the last two
        // fields, only if it moved more than 0.05 in 3D from the last accepted point. The first
        // point always passes because distance3D returns Double.MAX_VALUE when lastData is null.
        if (!dataReady) {
            double dst = distance3D(lastData, raw);
            if (dst > 0.05) {
                matchedFusionData = new MatchedFusionData((int) raw.mId, raw.mX, raw.mY, raw.mZ, 0, 0f);
                lastData = raw;
            }
        } else {
            matchedFusionData = filterAndMatch(raw);
        }
        // Returns null for dropped points, for any point before init in matching mode, or when
        // native matching returns null.
        return matchedFusionData;

    }

    /**
     * The last accepted point is shared by both modes and is not cleared by onEnter, so the first
     * point after a mode switch is compared with the last point from the other mode.
     */
    private RawFusionData lastData;

    private synchronized MatchedFusionData filterAndMatch(RawFusionData raw) {
        MatchedFusionData result = null;
        if (initialized) {
            // Points within 0.2 in the plane of the last matched point are skipped; for example,
            // (0,0) to (0.1,0.15) is about 0.18, so null is returned. Height is ignored here,
            // unlike in pass-through mode.
            double dst = distance2D(lastData, raw);
            if (dst > 0.2) {
                result = jni.matchPoint(raw);
                lastData = raw;
            }
        }
        return result;
    }

    /**
     * 关闭
     */
    public synchronized void close() {
        ParkTraceLog.getInstance().logCarTrace("ParkTraceManager::close");
        if (initialized) {
            jni.close();
            callback = null;
            initialized = false;

            // dataReady returns to true, so the next init starts in matching mode.
            engine = null;
            lastData = null;
            dataReady = true;
        }
    }

    /**
     * 设置楼层数据
     */
    public synchronized void getFloors() {
        if (isEngineReady()) {
            // The engine's list is copied into an array because the native setter takes an array
            // and a length; a null or empty list sends nothing.
            ArrayList<ParkingFloor> fl = (ArrayList<ParkingFloor>) engine.getParkingFloors();
            if(fl==null || fl.size()==0)
                return;
            ParkingFloor[] floors = new ParkingFloor[fl.size()];
            for (int i = 0; i < fl.size(); i++) {
                floors[i] = fl.get(i);
                ParkTraceLog.getInstance().logCarTrace("floor: " + i + " ,height: " + floors[i].height);
            }
            
            jni.setFloors(floors, floors.length);
        }
    }

    public synchronized void getFloorMapData(int floor) {
        ParkTraceLog.getInstance().logCarTrace("get floor map data " + floor);
        if (!isEngineReady()) {
            Log.i("ParkTraceManager", "engine not ready");
            return;
        }

        // Selecting the floor on the engine before reading changes the engine's current floor as a
        // side effect; the two lists are filled in place.
        engine.setFloorId(floor);
        ArrayList<ParkingRoad> road = new ArrayList<ParkingRoad>();
        ArrayList<ParkingNode> node = new ArrayList<ParkingNode>();
        engine.getFloorMapData(road, node);
        ParkingRoad[] roads = new ParkingRoad[road.size()];
        road.toArray(roads);
        ParkingNode[] nodes = new ParkingNode[node.size()];
        node.toArray(nodes);
        // A floor that lacks either roads or nodes is not sent to native code.
        if(nodes.length == 0 || roads.length == 0){
            return;
        }
        ParkTraceLog.getInstance().logCarTrace("set floor map data " + roads.length + " nodes " + nodes.length);
        jni.setFloorMapData(floor, roads, nodes);
    }

    /**
     * Ready means an initialized engine, a non-empty current park id, and offline data for that
     * park.
     */
    private boolean isEngineReady() {
        if (engine == null || !engine.isInitialized()) {
            return false;
        }

        String parkId = engine.getCurrentParkId();
        if (TextUtils.isEmpty(parkId) || !engine.isOfflineParkExist(parkId)) {
            return false;
        }

        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns Double.MAX_VALUE when either point is null, so a missing previous point always
     * clears both distance thresholds.
     */
    private double distance2D(RawFusionData a, RawFusionData b) {
        double dst = Double.MAX_VALUE;
        if (a != null && b != null) {
            final double deltaX = Math.abs(a.mX - b.mX);
            final double deltaY = Math.abs(a.mY - b.mY);
            dst = Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));
        }
        return dst;
    }

    private double distance3D(RawFusionData a, RawFusionData b) {
        double dst = Double.MAX_VALUE;
        if (a != null && b != null) {
            final double deltaX = Math.abs(a.mX - b.mX);
            final double deltaY = Math.abs(a.mY - b.mY);
            final double deltaZ = Math.abs(a.mZ - b.mZ);

            dst = Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2) + Math.pow(deltaZ, 2));
        }
        return dst;
    }

    private boolean dataReady = true;

    public synchronized void onEnter(int floor) {
        ParkTraceLog.getInstance().logCarTrace("parktracemanger:onenter " + floor);
        Log.i("tracedev", "on enter id " + floor);
        // A floor of -1 switches to pass-through; any other floor resends the floors and that
        // floor's map data, and each step is skipped if the engine is not ready.
        if (floor == -1) {
            dataReady = false;
        } else {
            dataReady = true;
            getFloors();
            getFloorMapData(floor);
        }
    }
    
    public Parking2DPoint getStopPos(){
        // jni is assigned only in the constructor; this call locks the JNI object but not this
        // manager.
        return jni != null?jni.getStopPos():null;
    }
}
