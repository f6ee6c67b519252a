/*
 * Restores the map after leaving the see-point screen by calling showBaseView, then making the
 * location, navigation route, navigation traffic, event and event-dot overlays visible again. Each
 * overlay is fetched from the activity's map view by its class name and is only switched on when
 * that lookup returns one, so an overlay that is absent is skipped. SeePointBackRunner.doBack
 * posts it with a delay.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class BackOverlayRunnable implements Runnable {
    final SeePointBackRunner owner;
    final MapActivity activity;

    BackOverlayRunnable(final SeePointBackRunner owner, final MapActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBaseView();

        // Overlays are looked up by the full class name string, so each lookup must use the same
        // name the overlay was registered under.
        GLOverlay overlay = activity.mapView.getOverlay(GLLocationOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = activity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = activity.mapView.getOverlay(GLNavTrafficOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = activity.mapView.getOverlay(GLEventOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
        overlay = activity.mapView.getOverlay(GLEventDotOverlay.class.getName());
        if (overlay != null) {
            overlay.setVisible(true);
        }
    }
}
