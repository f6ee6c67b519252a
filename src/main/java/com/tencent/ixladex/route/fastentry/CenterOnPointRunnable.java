/*
 * Moves the select-point state's map to its POI's point, returning at once when the POI or its
 * point is null.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.MapActivity;

class CenterOnPointRunnable implements Runnable {
    final QMapStateSelectPoint state;

    CenterOnPointRunnable(QMapStateSelectPoint qmapstateselectpoint) {
        state = qmapstateselectpoint;
    }

    @Override
    public void run() {
        if ((state.poi == null) || (state.poi.point == null)) {
            return;
        }
        // With sRouteAddFavorite set the map jumps straight to the point; otherwise it animates
        // only when the current centre already equals the point and jumps in every other case.
        if (MapActivity.sRouteAddFavorite) {
            state.mMapActivity.mapView.controller.setCenter(state.poi.point.getLatitudeE6(),
                    state.poi.point.getLongitudeE6());
        } else {
            if (state.mMapActivity.mapView.controller.getCenter().equals(state.poi.point)) {
                state.mMapActivity.mapView.controller.animateToCenter(state.poi.point);
            } else {
                state.mMapActivity.mapView.controller.setCenter(state.poi.point.getLatitudeE6(),
                        state.poi.point.getLongitudeE6());
            }
        }
    }
}
