/*
 * Calls onRouteTrafficResult with the fixed code -16, null data, count 0 and the stored timestamp;
 * RouteTrafficUnavailableRunnable sends the same values.
 */
package com.tencent.ixladex.routefavorite.search;

class RouteTrafficTimeoutRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final long timestamp;

    RouteTrafficTimeoutRunnable(RouteFavoriteCommand routefavoritecommand, long l) {
        command = routefavoritecommand;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onRouteTrafficResult(-16, null, 0, timestamp);
    }
}
