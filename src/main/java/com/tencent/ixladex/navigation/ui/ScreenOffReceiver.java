/*
 * On screen-off, clears pending speech unless iskeepNaviWhenScreenOff is set. Every other
 * broadcast is ignored, and the grade passed in is only stored.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.SettingActivity;

/**
 * 电子狗屏灭监听：屏灭且“屏灭继续导航”关闭时，停止正在播报的语音。
 */
class ScreenOffReceiver extends BroadcastReceiver {

    ScreenOffReceiver(final MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both the action and the setting are checked on every broadcast, so changing the setting
        // takes effect at the next screen-off.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !SettingActivity.iskeepNaviWhenScreenOff) {
            TtsHelper.getInstance().clear();
        }
    }

    final MapStateGrade grade;
}
