/*
 * Runnable that shows the GPS waiting indicator through showGpsWait(true); it sets no GPS flags
 * itself.
 */
package com.tencent.ixladex.navigation.ui;

class GpsLostTask
    implements Runnable
{
    
    GpsLostTask(MapStateNavigation  mapstatenavigation) {
    	navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.showGpsWait(true);
    }

    
    final MapStateNavigation  navigation;
}
