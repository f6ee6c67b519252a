/*
 * Route-overlay version of the locate step: it logs a debug line, turns the route overlay's user
 * mode off unless the map was moved, and clears locateInProgress while leaving followAnimating
 * untouched.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.sns.util.Log;

class LocateNavCallback
    implements Runnable
{

    LocateNavCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        Log.d("panzz", "onClickLocateBtn");
        if(navigation.routeOverlay != null && !navigation.userMapMoved)
            navigation.routeOverlay.changleUserMode(false);
        navigation.locateInProgress = false;
    }

    final MapStateNavigation  navigation;
}
