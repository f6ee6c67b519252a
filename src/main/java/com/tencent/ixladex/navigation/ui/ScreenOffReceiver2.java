/*
 * Unlike ScreenOffReceiver, it records the screen-off on the navigation helper every time, and
 * clears speech only when iskeepNaviWhenScreenOff is off.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.SettingActivity;

/**
 * 导航中屏灭监听：屏灭后导航语音只在“屏灭继续导航”打开时播报，onResume再置回。
 */
class ScreenOffReceiver2 extends BroadcastReceiver {

    ScreenOffReceiver2(final MapStateNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Set before the setting check, so the flag is raised even when speech goes on;
            // nothing here sets it back to false.
            navigation.getNavHelper().isScreenOff = true;
            if (!SettingActivity.iskeepNaviWhenScreenOff) {
                TtsHelper.getInstance().clear();
            }
        }
    }

    final MapStateNavigation navigation;
}
