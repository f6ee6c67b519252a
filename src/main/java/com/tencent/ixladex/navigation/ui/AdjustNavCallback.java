/*
 * Runnable that ends user control of the map in route view: it clears mapUserControlled and
 * switches the route overlay's user mode off when one is set.
 */
package com.tencent.ixladex.navigation.ui;

class AdjustNavCallback
    implements Runnable
{

    AdjustNavCallback(final  MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.mapUserControlled = false;
        if(navigation.routeOverlay != null)
            navigation.routeOverlay.changleUserMode(false);
    }

    final MapStateNavigation navigation;
}
