/*
 * Passed by UserActionRunnable to animateToModeFollow. Unless the user moved the map meanwhile, it
 * takes the follow overlay out of user mode, and it always clears routeResumed so a later resume
 * can start.
 */
package com.tencent.ixladex.navigation.ui;

class FollowModeResetRunnable implements Runnable {
    final UserActionRunnable actionRunnable;

    FollowModeResetRunnable(UserActionRunnable userAction) {
        this.actionRunnable = userAction;
    }

    @Override
    public void run() {
        if (actionRunnable.navigation.followOverlay != null
                && !actionRunnable.navigation.userMapMoved) {
            actionRunnable.navigation.followOverlay.changleUserMode(false);
        }
        actionRunnable.navigation.routeResumed = false;
    }
}
