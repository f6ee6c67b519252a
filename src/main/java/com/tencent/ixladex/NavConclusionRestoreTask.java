/*
 * Restores the map screen when the score page closes. Buttons come back first. The activity then
 * returns to the parent state if there is one, or else to a new empty state with the map relocated
 * and rescaled. Last, the track overlay is removed and the location overlay is shown again.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.navigation.ui.GLNavEndOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;

/**
 * 恢复MapActivity的视图内容
 * 1. 有上一个状态时，恢复上一个状态
 * 2. 否则退回到mapActivity的普通状态
 * @class NavConclusionRestoreTask
 */
class NavConclusionRestoreTask implements Runnable {
    final NavConclusionState state;
    
    NavConclusionRestoreTask(NavConclusionState state) {
        this.state = state;
    }
    
    @Override
    public void run() {
        state.mMapActivity.showAllButton();

        if (null != state.parentState) {
            state.mMapActivity.setState(state.parentState);
        } else {
            state.mMapActivity.setState(new MapStateEmpty(state.mMapActivity));
            state.mMapActivity.locateAndAdjustScale();
        }

        state.mMapActivity.mapView.removeOverlay(GLNavEndOverlay.class.getName());
        // The location overlay is looked up by class name and may be absent, so the check keeps
        // setVisible from running on null.
        if (state.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName()) != null) {
            state.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName()).setVisible(true);
        }
    }

    
}
