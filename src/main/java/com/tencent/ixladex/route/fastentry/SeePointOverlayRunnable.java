/*
 * Restores the see-point state's map. It shows the base view unless a route search has happened,
 * then makes the location, route, traffic, event, event-dot and follow-navigation overlays visible
 * wherever the map view has them, and finally turns on overlay visibility for the map view as a
 * whole.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.ui.GLFollowNavOverlay;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class SeePointOverlayRunnable implements Runnable {
    final QMapStateSeePoint state;

    SeePointOverlayRunnable(QMapStateSeePoint qmapstateseepoint) {
        state = qmapstateseepoint;
    }

    @Override
    public void run() {
        // When routeSearched is true the base view is not restored and only the overlays change.
        if (!state.routeSearched) {
            state.mMapActivity.showBaseView();
        }
        GLOverlay overlay = state.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = state.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = state.mMapActivity.mapView.getOverlay(GLNavTrafficOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = state.mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = state.mMapActivity.mapView.getOverlay(GLEventDotOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = state.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        // Applied after the per-overlay calls, each of which skips an overlay the map view did not
        // return.
        state.mMapActivity.mapView.setOverlaysVisible(true);
    }
}
