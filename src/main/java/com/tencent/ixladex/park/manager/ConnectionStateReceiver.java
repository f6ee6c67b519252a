/*
 * Reacts to connection state broadcasts by reporting a state code to ParkingJudgeManager. When
 * fusion had been matched earlier, it also restarts fusion and high-rate fusion polling on the
 * shared OBDManager instance.
 */
package com.tencent.ixladex.park.manager;

import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;

class ConnectionStateReceiver extends ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver {
    final ParkingJudgeManager manager;

    ConnectionStateReceiver(ParkingJudgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // State 100 reports 3 and clears fusionMatched, so a later other state will not restart
        // fusion; any other state reports 4.
        if (100 == state) {
            manager.notifyStateChanged(3, "");
            manager.fusionMatched = false;
        } else {
            manager.notifyStateChanged(4, "");
            if (manager.fusionMatched) {
                OBDManager.getInstance().startFusion(manager.getAppContext(), manager.fusionControlReceiver);
                OBDManager.getInstance().startFusionDataPollingHigh(manager.getAppContext());
            }
        }
    }
}
