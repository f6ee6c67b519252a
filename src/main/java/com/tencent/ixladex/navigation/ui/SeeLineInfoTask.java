/*
 * Runnable that clears pending control actions and then centres the map on the route currently
 * held by NavData.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.navigation.data.NavData;

class SeeLineInfoTask
    implements Runnable
{

    SeeLineInfoTask(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.clearControlActions();
        navigation.centerOnRoute(NavData.getInstance().getRoute());
    }

    final MapStateNavigation navigation;
}
