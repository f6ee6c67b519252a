/*
 * Turns engine state broadcasts into parking bookkeeping on ParkingJudgeManager. State 100 locks
 * the manager and then, depending on parkEntered, either announces a parking POI or records the
 * time spent entering and stops polling and fusion. State 101 unlocks it.
 */
package com.tencent.ixladex.park.manager;

import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.device.EngineStateBroadcast;

class EngineStateReceiver extends EngineStateBroadcast.EngineStateBroadcastReceiver {
    final ParkingJudgeManager manager;

    EngineStateReceiver(ParkingJudgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEngineStateChanged(int state) {
        if (100 == state) {
            manager.locked = true;
            if (manager.parkListRequesting) {
                manager.parkListRequesting = false;
            }
            if (!manager.parkEntered) {
                ParkTraceLog.getInstance().logParkEnter("熄火，地上");
                manager.announceParkPoi();
            } else {
                ParkTraceLog.getInstance().logParkEnter("熄火，地下");
                // An enterTime of 0 means no entry time was recorded, and resetting it keeps a
                // repeated 100 from overwriting enterParkDur; e.g. entered at 1000 ms and switched
                // off at 61000 ms gives 60000.
                if (manager.enterTime != 0) {
                    manager.enterParkDur = System.currentTimeMillis() - manager.enterTime;
                    manager.enterTime = 0;
                }
                manager.notifyStateChanged(2, "");

                OBDManager.getInstance().stopCheckStatePolling();
                manager.stopFusion2();

            }

        } else if (101 == state) {
            ParkTraceLog.getInstance().logParkEnter("点火");
            manager.locked = false;
        }
    }
}
