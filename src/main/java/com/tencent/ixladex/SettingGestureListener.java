package com.tencent.ixladex;

import com.tencent.obd.view.BaseActivity$GestureEvent;

class SettingGestureListener implements BaseActivity$GestureEvent {
    final SettingActivity activity;
    
    SettingGestureListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightGesture() {
        // A right swipe acts like pressing back.
        activity.onBackKey();
    }

}
