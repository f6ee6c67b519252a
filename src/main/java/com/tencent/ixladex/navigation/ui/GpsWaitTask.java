/*
 * Runnable that shows the GPS-off dialog only if gpsLocated is still false when it runs, so a fix
 * that arrives earlier cancels its effect.
 */
package com.tencent.ixladex.navigation.ui;

class GpsWaitTask
    implements Runnable
{

    GpsWaitTask(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
       
    }

    public void run()
    {
        if(!navigation.gpsLocated)
            navigation.showGpsOffDialog();
    }

    final MapStateNavigation navigation;
}
