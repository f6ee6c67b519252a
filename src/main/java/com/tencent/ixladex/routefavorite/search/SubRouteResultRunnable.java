/*
 * Delivers a route subscription outcome: the stored code and RouteFavoriteData go to
 * onSubRouteResult, the callback method also used with -12 and null by the error runnables.
 */
package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;

class SubRouteResultRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;
    final RouteFavoriteData data;

    SubRouteResultRunnable(RouteFavoriteCommand routefavoritecommand, int i, RouteFavoriteData routefavoritedata) {
        command = routefavoritecommand;
        resultCode = i;
        data = routefavoritedata;
    }

    @Override
    public void run() {
        command.callback.onSubRouteResult(resultCode, data);
    }
}
