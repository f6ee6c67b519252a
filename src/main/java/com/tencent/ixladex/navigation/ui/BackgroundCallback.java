/*
 * Whenever the app reports a move into or out of the background, resets the helper's
 * stop-navigation handler; the into flag is ignored.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.SnsActivityManager.IntoBackgroundCallback;

class BackgroundCallback implements IntoBackgroundCallback {
    final NavigationHelper helper;

    BackgroundCallback(NavigationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onIntoBackground(boolean into) {
        helper.ResetStopNavHandler();
    }
}
