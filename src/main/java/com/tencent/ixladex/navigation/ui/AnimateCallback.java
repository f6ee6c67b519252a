/*
 * Finishes a mode animation by committing the target mode to both followState and showMode. It
 * then queues the optional follow-up runnable on the navigation handler and clears the animating
 * flag.
 */
package com.tencent.ixladex.navigation.ui;

class AnimateCallback
    implements Runnable
{

    AnimateCallback(final MapStateNavigation mapstatenavigation, final int followState1, final Runnable  cb) {
        navigation = mapstatenavigation;
        mode = followState1;
        callback = cb;

    }

    public void run()
    {
        navigation.followState = mode;
        navigation.showMode = mode;
        if(callback != null)
            navigation.handler.post(callback);
        navigation.animating = false;
    }

    final int mode;
    final Runnable callback;
    final MapStateNavigation navigation;
}
