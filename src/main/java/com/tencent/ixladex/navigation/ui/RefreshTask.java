/*
 * Runnable that calls refreshRouteIfStale(false); the message handler's code 21 calls the same
 * method with true.
 */
package com.tencent.ixladex.navigation.ui;

class RefreshTask
    implements Runnable
{

    RefreshTask(final MapStateNavigation m) {
        navigation = m;
    }

    public void run()
    {
        navigation.refreshRouteIfStale(false);
    }

    final MapStateNavigation  navigation;
}
