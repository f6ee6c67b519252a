/*
 * Runnable that clears mapUserControlled and turns the route overlay's user mode off unless the
 * user moved the map; userZoomed is not checked.
 */
package com.tencent.ixladex.navigation.ui;

class ResumeScaleCallback
    implements Runnable
{

    ResumeScaleCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.mapUserControlled = false;
        if(navigation.routeOverlay != null && !navigation.userMapMoved)
            navigation.routeOverlay.changleUserMode(false);
    }

    final MapStateNavigation  navigation;
}
