/*
 * On each timer tick, ends any expired fast mode, then requests country-wide traffic only when the
 * map scale level is 7 or higher.
 */
package com.tencent.ixladex.basemap;

import com.tencent.obd.core.timer.TimerProcesser;

class NationRttTask extends TimerProcesser {
    final RTTUpdateManager manager;

    NationRttTask(RTTUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void doProcess() {
        manager.checkFastStateTimeout();
        int scaleLevel = manager.mapController.getScaleLevel();
        if (scaleLevel >= 7) {
            manager.fetchAndUpdate(false, 0);
        }
    }
}
