/*
 * Rebuilds the score page's track overlay. It clears map content except the route, hides the
 * location overlay and bubble, and drops any old track overlay. It then loads the trip's points
 * and event marks from the trip file through the NoneNavData singleton and adds a new overlay. It
 * also resets the mark flag and copies the loaded bounds onto the state.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.data.NoneNavData;
import com.tencent.ixladex.navigation.ui.GLNavEndOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;

import java.util.ArrayList;

/**
 * 用于显示打分面页的轨迹视图信息的Task，除了显示轨迹图，还会显示急加速、急刹车等位置上的标记
 * @class NavEndOverlayShowTask
 */
class NavEndOverlayShowTask implements Runnable {

    final NavConclusionState state;
    
    NavEndOverlayShowTask(NavConclusionState state) {
        this.state = state;
    }
    @Override
    public void run() {

        state.mMapActivity.mapView.clearContentButKeepRoute();

        GLOverlay locationOverlay = state.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
        if (locationOverlay != null) {
            locationOverlay.setVisible(false);
        }
        
        BubbleManager.getInstance().removeBubble();
        
        state.overlay = (GLNavEndOverlay) state.mMapActivity.mapView.getOverlay(GLNavEndOverlay.class.getName());
        // An existing overlay has its data released and is removed before a new one is made, so at
        // most one track overlay stays on the map.
        if (state.overlay != null) {
            state.overlay.releaseData();
            state.mMapActivity.mapView.removeOverlay(GLNavEndOverlay.class.getName());
            state.overlay = null;
        }
        
        state.overlay = new GLNavEndOverlay(state.mMapActivity.mapView, state);
        NoneNavData mn = NoneNavData.getInstance();
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        
        // With extras present the peccancy reader is used; both readers take the same file and
        // index values and fill the same points list.
        if (state.extras != null) {
            mn.getPointFromFileForPeccancy(state.drivingInfo.getFileTotalUrl(), 
                    state.drivingInfo.getOverAcceleratIndex(), 
                    state.drivingInfo.getOverBrakeIndex(), 
                    state.drivingInfo.getOverTurnIndex(), 
                    state.drivingInfo.getOverSpeedIndex(), points);
        } else {
            mn.getPointFromFile(state.drivingInfo.getFileTotalUrl(), 
                    state.drivingInfo.getOverAcceleratIndex(), 
                    state.drivingInfo.getOverBrakeIndex(), 
                    state.drivingInfo.getOverTurnIndex(), 
                    state.drivingInfo.getOverSpeedIndex(), points);
        }

        
        // The color list is one color followed by a start index and an end index, so one color
        // spans the whole track. With 50 points it reads color(0), 0, 49; an empty track gives an
        // end index of -1.
        colors.add(NoneNavData.getColor(0));
        colors.add(0);
        colors.add(points.size() - 1);
        
        state.overlay.setPoints(points, colors);
        state.overlay.setTrafficMark(mn.getOverMark(), mn.getAccMark(), mn.getDeMark(), mn.getCornMark());

        state.mMapActivity.mapView.addOverlay(state.overlay);
        // The overlay and the state get the same flag, -1, so they agree before any tab is chosen.
        state.overlay.setMarkFlag(-1);
        state.markFlag = -1;
        state.border = mn.getBound();
        
    }
    
}
