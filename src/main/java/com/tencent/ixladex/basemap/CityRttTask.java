/*
 * On each timer tick, ends any expired fast mode, then requests city traffic only when the map
 * scale level is 11 or higher.
 */
package com.tencent.ixladex.basemap;

import com.tencent.obd.core.timer.TimerProcesser;

class CityRttTask extends TimerProcesser {
    final RTTUpdateManager manager;

    CityRttTask(RTTUpdateManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void doProcess() {
        manager.checkFastStateTimeout();
        int scaleLevel = manager.mapController.getScaleLevel();
        if (scaleLevel >= 11) {
            manager.fetchAndUpdate(true, 0);
        }
    }
}
