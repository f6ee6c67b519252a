/*
 * Resets user control for the route overlay: user mode is switched off only when userZoomed is
 * false, and userMapMoved and mapUserControlled are then both cleared.
 */
package com.tencent.ixladex.navigation.ui;

class ResetNavCallback
    implements Runnable
{

    ResetNavCallback(final MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;
    }

	
	
    public void run()
    {
        if(navigation.routeOverlay != null && !navigation.userZoomed)
            navigation.routeOverlay.changleUserMode(false);
        navigation.userMapMoved = false;
        navigation.mapUserControlled = false;
    }

   
    final MapStateNavigation  navigation;
}
