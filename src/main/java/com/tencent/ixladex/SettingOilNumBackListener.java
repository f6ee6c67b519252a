/*
 * When the oil-number popup goes back, saves the two default oil numbers from SettingActivity's
 * static array and sets the setting dialog flag to false. It then shows the route settings.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.oilprices.view.MultipleOilNumPop;

/**
  * 油号选取窗口的BackListener
  */
class SettingOilNumBackListener implements MultipleOilNumPop.BackListener {
    final SettingActivity activity;
    
    SettingOilNumBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // 当点击返回，那么数据存入preference
        activity.prefsEditor.putInt("mDefaultOilNum1", SettingActivity.mDefaultOilNum[0]);
        activity.prefsEditor.putInt("mDefaultOilNum2", SettingActivity.mDefaultOilNum[1]);
        activity.prefsEditor.putBoolean("isShowSettingDialg", false);
        // commit writes synchronously, so the values are saved before showRouteSettings runs.
        activity.prefsEditor.commit();
        // The route settings open only after the commit.
        activity.showRouteSettings();
    }
}
