/*
 * Receives the result of the UserLoginCommand started by UserLoginController.loginWithToken. On
 * success it saves the account and ends the login screen; on failure it shows a toast.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;

class UserLoginCallback implements UserLoginCommand.UserLoginCommandCallBack {

    final UserLoginController controller;

    UserLoginCallback(UserLoginController userLoginController) {
        this.controller = userLoginController;
    }

    @Override
    public void afterUserLoginCommand(UserLoginCommand.ReturnCase returnCase, UserAccount userAccount) {
        // The progress indicator is dismissed before anything else, so it closes on both the
        // success and failure paths.
        controller.view.dismisLoginProgress();
        // Any result other than SUCCESS returns early, and no account is saved.
        if (returnCase != UserLoginCommand.ReturnCase.SUCCESS) {
            String message = "网络连接到服务器异常，用户登录失败";
            ToastHelper.showCustomToast(controller.context, message, Toast.LENGTH_SHORT);
            Log.d("UserLoginController", "afterUserLoginCommand: return case fail");
            return;
        }

        // The sync-to-Weibo choice is read from the login view before saving, so the stored
        // account keeps the user's selection.
        userAccount.setSyncToWeibo(controller.view.isSycTencentWeibo());
        UserAccountManager.saveUserAccount(userAccount);
        Log.d("UserLoginController", "afterUserLoginCommand:" + userAccount.toString());
        controller.loginSuccessBack();
    }

    @Override
    public void onLoginedAtAnotherPlace(int returnType) {
        controller.view.dismisLoginProgress();
        String message = "服务器多登录异常，请稍后再试";
        ToastHelper.showCustomToast(controller.context, message, Toast.LENGTH_SHORT);
        ((Activity) controller.context).finish();
    }

}
