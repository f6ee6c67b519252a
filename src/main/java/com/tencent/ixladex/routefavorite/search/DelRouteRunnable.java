/*
 * Reports a route deletion outcome: run passes the stored result code and the long timestamp given
 * at construction to the RouteFavoriteCommand callback's onDelRoute.
 */
package com.tencent.ixladex.routefavorite.search;

class DelRouteRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;
    final long timestamp;

    DelRouteRunnable(RouteFavoriteCommand routefavoritecommand, int i, long l) {
        command = routefavoritecommand;
        resultCode = i;
        timestamp = l;
    }

    @Override
    public void run() {
        command.callback.onDelRoute(resultCode, timestamp);
    }
}
