/*
 * Runnable that hides the GPS waiting indicator through showGpsWait(false), reversing what the
 * lost-signal task shows.
 */
package com.tencent.ixladex.navigation.ui;

class GpsRestoreTask
    implements Runnable
{
    
    GpsRestoreTask(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.showGpsWait(false);
    }

    
    final MapStateNavigation  navigation;
}
