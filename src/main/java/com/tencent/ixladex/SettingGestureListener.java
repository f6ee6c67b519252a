/*
 * Treats a right gesture on the settings screen as the back key by calling the activity's
 * onBackKey.
 */
package com.tencent.ixladex;

import com.tencent.obd.view.BaseActivity;

class SettingGestureListener implements BaseActivity.GestureEvent {
    final SettingActivity activity;
    
    SettingGestureListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightGesture() {
        activity.onBackKey();
    }

}
