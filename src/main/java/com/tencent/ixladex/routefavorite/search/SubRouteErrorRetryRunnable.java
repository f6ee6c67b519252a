/*
 * Calls onSubRouteResult on the RouteFavoriteCommand callback with the fixed code -12 and null
 * data, the same call SubRouteErrorRunnable makes.
 */
package com.tencent.ixladex.routefavorite.search;

class SubRouteErrorRetryRunnable implements Runnable {
    final RouteFavoriteCommand command;

    SubRouteErrorRetryRunnable(RouteFavoriteCommand routefavoritecommand) {
        command = routefavoritecommand;
    }

    @Override
    public void run() {
        command.callback.onSubRouteResult(-12, null);
    }
}
