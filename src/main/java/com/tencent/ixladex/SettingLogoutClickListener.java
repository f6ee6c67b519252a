/*
 * Records a statistics event for the logout tap and then starts the activity's logout, so the
 * event is recorded before logout begins.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatServiceUtil.trackEvent(activity, "37",
                "我-设置-退出登录",
                "点击退出登录");
        activity.logout();
    }
}
