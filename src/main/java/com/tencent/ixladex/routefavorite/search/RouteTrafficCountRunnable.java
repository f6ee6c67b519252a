/*
 * Reports a route traffic count: run calls onRouteTrafficResult with the stored code, no
 * RouteFavoriteData, the count and the timestamp given at construction.
 */
package com.tencent.ixladex.routefavorite.search;

class RouteTrafficCountRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;
    final int count;
    final long timestamp;

    RouteTrafficCountRunnable(RouteFavoriteCommand routefavoritecommand, int i, int j, long l) {
        command = routefavoritecommand;
        resultCode = i;
        count = j;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onRouteTrafficResult(resultCode, null, count, timestamp);
    }
}
