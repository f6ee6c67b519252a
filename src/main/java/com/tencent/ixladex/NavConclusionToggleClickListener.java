/*
 * Switches between the camera view and the track view based on cameraOn, then asks the map's
 * render thread for a new frame so the switch is drawn.
 */
package com.tencent.ixladex;

import android.view.View;

/**
 * 切换首页的轨迹图/实时摄像头的视图
 * @class NavConclusionToggleClickListener
 */
class NavConclusionToggleClickListener implements View.OnClickListener {
    final NavConclusionState state;
    
    NavConclusionToggleClickListener(NavConclusionState state) {
        this.state = state;
    }
    
    @Override
    public void onClick(View v) {
        if (state.cameraOn) {
            state.stopCameraView();
        } else {
            state.startCameraView();
        }
        state.mMapActivity.mapView.controller.controlThread.requestRender();
    }

}
