/*
 * Prepares the map view for the score page. It hides buttons and the bubble, fills the track
 * overlay, turns off long press and traffic, starts the camera view and fits the map to the track.
 * It then registers the surface listener before the share flow starts.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.util.SystemUtil;

/**
 * 设置打分页面的地图视图的Task：
 * 1. 隐藏所有地图上的按钮
 * 2. 移除气泡
 * 3. 设置地图视图的一些状态
 * @class NavConclusionSetupTask
 */
class NavConclusionSetupTask implements Runnable {
    final NavConclusionState state;
    
    NavConclusionSetupTask(NavConclusionState state) {
        this.state = state;
    }
    @Override
    public void run() {
        state.mMapActivity.hideAllButton();
        BubbleManager.getInstance().removeBubble();

        // This depends on state.overlay having been created beforehand; a null overlay throws
        // here.
        state.overlay.populate();
        
        state.mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(false);
        //停止交通信息
        state.mMapActivity.mapView.controller.stopTraffic();

        state.mMapActivity.setButtonLocationShowPosition(R.dimen.nav_conclusion_setup_task_run_size);

        state.startCameraView();

        SystemUtil.initInstallPackage();

        state.adjustMapBound();
        //添加surface切换监听
        state.mMapActivity.mapView.controller.addSurfaceChangedListener(state.surfaceChangeListener);
        // The track's screenshot, which the share list is built from.
        state.goToShareDialog();
    }
    
}
