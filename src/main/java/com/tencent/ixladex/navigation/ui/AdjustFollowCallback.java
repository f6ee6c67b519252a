/*
 * Runnable that ends user control of the map: it clears mapUserControlled and, when a follow
 * overlay exists, switches that overlay's user mode off.
 */
package com.tencent.ixladex.navigation.ui;

class AdjustFollowCallback
    implements Runnable
{

    AdjustFollowCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.mapUserControlled = false;
        if(navigation.followOverlay != null)
            navigation.followOverlay.changleUserMode(false);
    }

    final MapStateNavigation  navigation;
}
