/*
 * Passed by UserActionRunnable to animateToMode. Unless the user moved the map meanwhile, it takes
 * the route overlay out of user mode, and it always clears routeResumed so a later resume can
 * start.
 */
package com.tencent.ixladex.navigation.ui;

class NavModeResetRunnable implements Runnable {
    final UserActionRunnable actionRunnable;

    NavModeResetRunnable(UserActionRunnable userAction) {
        this.actionRunnable = userAction;
    }

    @Override
    public void run() {
        if (actionRunnable.navigation.routeOverlay != null
                && !actionRunnable.navigation.userMapMoved) {
            actionRunnable.navigation.routeOverlay.changleUserMode(false);
        }
        actionRunnable.navigation.routeResumed = false;
    }
}
