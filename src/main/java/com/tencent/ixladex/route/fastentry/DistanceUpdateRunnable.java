/*
 * Writes the distance from the last location fix to the select-point state's POI into its distance
 * view, doing nothing when there is no fix yet.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.util.Utils;

class DistanceUpdateRunnable implements Runnable {
    final QMapStateSelectPoint state;

    DistanceUpdateRunnable(QMapStateSelectPoint qmapstateselectpoint) {
        state = qmapstateselectpoint;
    }

    @Override
    public void run() {
        LocationResult result = LocationHelper.getInstance().getLastestResult();
        if (result == null) {
            return;
        }
        double distance = Utils.distanceByHaversine(result.longitude, result.latitude,
                state.poi.point.getLng(), state.poi.point.getLat());
        // The haversine result is scaled by 1E06 and truncated to int before formatting; for
        // example 0.0025 becomes 2500.
        String txt = state.formatDistance((int) (distance * 1E06));
        if (state.distanceView != null) {
            state.distanceView.setText(txt);
        }
    }
}
