/*
 * Runnable that clears mapUserControlled and, unless the user has moved the map, turns the follow
 * overlay's user mode off, so a manual pan keeps the overlay in user mode.
 */
package com.tencent.ixladex.navigation.ui;

class FollowResumeCallback
    implements Runnable
{

    FollowResumeCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.mapUserControlled = false;
        if(navigation.followOverlay != null && !navigation.userMapMoved)
            navigation.followOverlay.changleUserMode(false);
    }

    final MapStateNavigation  navigation;

}
