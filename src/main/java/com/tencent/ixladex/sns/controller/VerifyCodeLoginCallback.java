/*
 * Handles SDK events while the verify-code screen is open. A new image replaces the old one and
 * clears the input. Success and failure finish the activity with result codes 0 and -1, which
 * UserLoginController.onActivityResult decodes.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.ixladex.sns.model.LoginSdkCallback;

class VerifyCodeLoginCallback implements LoginSdkCallback {

    final VerifyCodeController controller;

    VerifyCodeLoginCallback(VerifyCodeController verifyCodeController) {
        this.controller = verifyCodeController;
    }

    @Override
    public void onVerifyCodeFail(String message) {
        controller.view.showToast(message);
    }

    @Override
    public void onRecieveVerifyCode(String uin, Bitmap verifyCodeImage) {
        controller.view.setVerifyCode(verifyCodeImage);
        // The input is cleared so a code typed for the previous image is not submitted against the
        // new one.
        controller.view.clearVerificationCodeInput();
    }

    @Override
    public void onLoginSuccess(String uin, byte[] qqToken) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString(VerifyCodeController.UIN_KEY, uin);
        data.putByteArray(VerifyCodeController.QQ_TOKEN_KEY, qqToken);
        intent.putExtras(data);
        ((Activity) controller.context).setResult(0, intent);
        ((Activity) controller.context).finish();
    }

    @Override
    public void onLoginFail(String message) {
        // A null or empty message is replaced, so MESSAGE_KEY always holds text. The caller's
        // negative-result branch shows that text as a toast.
        if (message == null || message.length() == 0) {
            message = "登录失败，请稍后再试";
        }
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString(VerifyCodeController.MESSAGE_KEY, message);
        intent.putExtras(data);
        ((Activity) controller.context).setResult(-1, intent);
        ((Activity) controller.context).finish();
    }

}
