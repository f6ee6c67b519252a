/*
 * Runnable that sets gpsLost to true and then shows the GPS waiting indicator, doing both in one
 * step.
 */
package com.tencent.ixladex.navigation.ui;

class LocationTimeoutTask
    implements Runnable
{

    LocationTimeoutTask(MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.gpsLost = true;
        navigation.showGpsWait(true);
    }

    final MapStateNavigation navigation;
}
