/*
 * Same delivery as AllRouteResultRunnable: the stored code plus all data read from
 * RouteFavoriteCommand.getDb() at run time go to onAllRouteResult.
 */
package com.tencent.ixladex.routefavorite.search;

class AllRouteRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;

    AllRouteRunnable(RouteFavoriteCommand routefavoritecommand, int i) {
        command = routefavoritecommand;
        resultCode = i;
    }

    @Override
    public void run() {
        command.callback.onAllRouteResult(resultCode, RouteFavoriteCommand.getDb().loadAllData());
    }
}
