/*
 * Sends onRouteTrafficResult the fixed code -16, null data, count 0 and the timestamp from
 * construction, identical to what RouteTrafficTimeoutRunnable sends.
 */
package com.tencent.ixladex.routefavorite.search;

class RouteTrafficUnavailableRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final long timestamp;

    RouteTrafficUnavailableRunnable(RouteFavoriteCommand routefavoritecommand, long l) {
        command = routefavoritecommand;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onRouteTrafficResult(-16, null, 0, timestamp);
    }
}
