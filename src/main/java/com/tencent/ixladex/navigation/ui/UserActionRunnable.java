/*
 * Returns the map to the navigation view unless a resume is already in progress or the map is
 * still user controlled. It relocates to the last location and animates, using follow mode or the
 * route overlay's mode. The matching reset runnable is left to clear routeResumed afterwards.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.sns.util.Log;

class UserActionRunnable implements Runnable {
    final MapStateNavigation navigation;

    UserActionRunnable(MapStateNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void run() {
        // routeResumed stays true until the reset runnable runs, so a repeated run in between does
        // nothing.
        if (!navigation.routeResumed) {
            Log.d("smart", "useractionrunnable ..");
            if (navigation.followMode) {
                if (navigation.followOverlay != null
                        && !navigation.mapUserControlled) {
                    navigation.routeResumed = true;
                    navigation.userMapMoved = false;
                    navigation.relocateLastLocation();
                    navigation.animateToModeFollow(
                            2, true,
                            new FollowModeResetRunnable(this), false);
                }
            } else {
                if (navigation.routeOverlay != null
                        && !navigation.mapUserControlled) {
                    navigation.routeResumed = true;
                    navigation.userMapMoved = false;
                    navigation.relocateLastLocation();
                    navigation.animateToMode(2,
                            true, true, new NavModeResetRunnable(this));
                }
            }
        }
    }
}
