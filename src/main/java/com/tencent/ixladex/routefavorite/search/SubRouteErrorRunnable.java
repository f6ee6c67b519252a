/*
 * Reports a route subscription error by calling onSubRouteResult with the fixed code -12 and null
 * data.
 */
package com.tencent.ixladex.routefavorite.search;

class SubRouteErrorRunnable implements Runnable {
    final RouteFavoriteCommand command;

    SubRouteErrorRunnable(RouteFavoriteCommand routefavoritecommand) {
        command = routefavoritecommand;
    }

    @Override
    public void run() {
        command.callback.onSubRouteResult(-12, null);
    }
}
