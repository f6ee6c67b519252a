/*
 * Reports arrival to the UI callback only while the app is in the background. It sets
 * newNavProcessEnd on the navigation JNI object before calling, so later runs skip the callback
 * while that flag stays set. Any exception is logged and swallowed.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.util.IxlaDexLog;

class ArriveDestinationRunnable implements Runnable {
    final NavigationHelper helper;

    ArriveDestinationRunnable(NavigationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        try {
            if (SnsActivityManager.instance.appIsInBackground()) {
                if (helper.navJni != null && !helper.navJni.newNavProcessEnd) {
                    helper.navJni.newNavProcessEnd = true;
                    helper.navJni.mNavHelper.uiCallback
                            .cbArriveToDestination();
                }
            }
        } catch (Exception e) {
            IxlaDexLog.e(NavigationHelper.logTag, "", e);
        }
    }
}
