/*
 * Reports all stored route favorites: run reads the callback, then loads every record through
 * RouteFavoriteCommand.getDb().loadAllData() at run time and passes it with result code 0.
 */
package com.tencent.ixladex.routefavorite.search;

class AllRouteCallbackRunnable implements Runnable {
    final RouteFavoriteCommand command;

    AllRouteCallbackRunnable(RouteFavoriteCommand routefavoritecommand) {
        command = routefavoritecommand;
    }

    @Override
    public void run() {
        RouteFavoriteCommand.IRouteFavoriteCallback iroutefavoritecallback = command.callback;
        if (2 == RouteFavoriteCommand.mStateGetAllRoute) {
        }
        iroutefavoritecallback.onAllRouteResult(0, RouteFavoriteCommand.getDb().loadAllData());
    }
}
