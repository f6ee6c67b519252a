/*
 * Runnable that leaves navigation: it drops the full-screen route detail if one is shown, then
 * calls exitNav(false, ...) with the recenter flag and action held in pendingRecenter and
 * pendingAction.
 */
package com.tencent.ixladex.navigation.ui;

class ArrivalCallback implements Runnable
{

    ArrivalCallback(final MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        if(navigation.mMapActivity.routeDetail != null)
            navigation.mMapActivity.removeFullScreen(false);
        navigation.exitNav(false, navigation.pendingRecenter, navigation.pendingAction);
    }

    final MapStateNavigation navigation;
}
