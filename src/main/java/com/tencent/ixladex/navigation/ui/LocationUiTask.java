/*
 * Runnable that writes the latest fix into the activity's last-location text view as
 * loc:longitude:latitude, and does nothing when that view is null.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.locationx.LocationResult;

class LocationUiTask
    implements Runnable
{

    LocationUiTask(final MapStateNavigation navigation, final LocationResult result) {
        this.navigation = navigation;
        this.result = result;
    }

    public void run()
    {
        // Longitude comes first: for example, longitude 116.3 and latitude 39.9 give
        // loc:116.3:39.9.
        if(navigation.mMapActivity.tv_last_location != null)
            navigation.mMapActivity.tv_last_location.setText((new StringBuilder("loc:")).append(result.longitude).append(":").append(result.latitude).toString());
    }

    final MapStateNavigation  navigation;
    final LocationResult result;
}
