/*
 * Runnable that ends a locate step in follow view: unless the user moved the map, it turns the
 * follow overlay's user mode off, then clears locateInProgress and followAnimating.
 */
package com.tencent.ixladex.navigation.ui;

class LocateFollowCallback
    implements Runnable
{

    LocateFollowCallback(final MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        if(navigation.followOverlay != null && !navigation.userMapMoved)
            navigation.followOverlay.changleUserMode(false);
        navigation.locateInProgress = false;
        navigation.followAnimating = false;
    }

    final MapStateNavigation  navigation;
}
