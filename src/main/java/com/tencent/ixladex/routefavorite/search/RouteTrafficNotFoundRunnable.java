/*
 * Calls onRouteTrafficResult with the fixed code -15, null data, count 0 and the timestamp stored
 * at construction.
 */
package com.tencent.ixladex.routefavorite.search;

class RouteTrafficNotFoundRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final long timestamp;

    RouteTrafficNotFoundRunnable(RouteFavoriteCommand routefavoritecommand, long l) {
        command = routefavoritecommand;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onRouteTrafficResult(-15, null, 0, timestamp);
    }
}
