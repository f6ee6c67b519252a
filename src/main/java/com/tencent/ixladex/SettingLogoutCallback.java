/*
 * Completes a logout from settings. On failure it only shows a toast. Otherwise it marks the
 * account as not logged in and saves it, logs out of the open SDK, clears local peccancy cars and
 * records, merges user data and closes the activity.
 */
package com.tencent.ixladex;

import android.widget.Toast;

import com.tencent.ixladex.peccancy.data.UserPeccantManager;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand;
import com.tencent.ixladex.sns.util.QqOpenSdkHelper;
import com.tencent.ixladex.sns.util.ToastHelper;

class SettingLogoutCallback implements UserLogoutCommand.CommandCallBack {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterCommand(UserLogoutCommand.ReturnCase returnCase, UserAccount userAccount) {
        if (returnCase == UserLogoutCommand.ReturnCase.FAIL) {
            ToastHelper.showCustomToast(MapApplication.getContext(),
                    "用户退出失败", Toast.LENGTH_SHORT);
        } else {
            // Every return case other than FAIL takes this path.
            userAccount.setLoginedQQ(false);
            UserAccountManager.saveUserAccount(userAccount);
            QqOpenSdkHelper.getInstance().logout(activity);
            UserPeccantManager.getInstance()
                    .clearLocalPeccnatCarsAndRecords();
            activity.mergeUserData();
            activity.finish();
        }
    }

}
