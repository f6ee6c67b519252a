/*
 * Delivers a full route traffic result: the code, RouteFavoriteData, count and timestamp captured
 * at construction pass unchanged to onRouteTrafficResult.
 */
package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;

class RouteTrafficResultRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;
    final RouteFavoriteData data;
    final int count;
    final long timestamp;

    RouteTrafficResultRunnable(RouteFavoriteCommand routefavoritecommand, int i, RouteFavoriteData routefavoritedata, int j, long l) {
        command = routefavoritecommand;
        resultCode = i;
        data = routefavoritedata;
        count = j;
        timestamp = l;
    }

    @Override
    public void run() {
        // The count, not-found, timeout and unavailable variants pass null here instead of data.
        command.callback.onRouteTrafficResult(resultCode, data, count, timestamp);
    }
}
