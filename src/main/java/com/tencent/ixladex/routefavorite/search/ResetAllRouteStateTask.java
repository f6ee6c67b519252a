/*
 * TimerTask that, when its timer fires, resets the static RouteFavoriteCommand.mStateGetAllRoute
 * to 0, a value shared by every command instance.
 */
package com.tencent.ixladex.routefavorite.search;

import java.util.TimerTask;

class ResetAllRouteStateTask extends TimerTask {
    final RouteFavoriteCommand command;

    ResetAllRouteStateTask(RouteFavoriteCommand routefavoritecommand) {
        command = routefavoritecommand;
    }

    @Override
    public void run() {
        RouteFavoriteCommand.mStateGetAllRoute = 0;
    }
}
