/*
 * Runnable that clears both userMapMoved and mapUserControlled and turns the follow overlay's user
 * mode off unless the user has zoomed; a pan alone does not block it.
 */
package com.tencent.ixladex.navigation.ui;

class ResetFollowCallback
    implements Runnable
{

    ResetFollowCallback(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;
    }

    public void run()
    {
        if(navigation.followOverlay != null && !navigation.userZoomed)
            navigation.followOverlay.changleUserMode(false);
        navigation.userMapMoved = false;
        navigation.mapUserControlled = false;
    }

    final MapStateNavigation  navigation;
}
