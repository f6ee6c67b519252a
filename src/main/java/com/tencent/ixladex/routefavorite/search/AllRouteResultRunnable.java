/*
 * Sends onAllRouteResult the stored code together with a fresh loadAllData() read from the shared
 * database, so the list reflects storage when run executes, not when the runnable is built.
 */
package com.tencent.ixladex.routefavorite.search;

class AllRouteResultRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;

    AllRouteResultRunnable(RouteFavoriteCommand routefavoritecommand, int i) {
        command = routefavoritecommand;
        resultCode = i;
    }

    @Override
    public void run() {
        command.callback.onAllRouteResult(resultCode, RouteFavoriteCommand.getDb().loadAllData());
    }
}
