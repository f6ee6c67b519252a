/*
 * Controls the screen where the user types an image verification code during login. It holds the
 * account and the latest code image. Submitting calls the SDK login again with an empty password
 * and the typed code. Results arrive at the VerifyCodeLoginCallback installed in onResume, which
 * finishes this activity with a result that UserLoginController.onActivityResult decodes.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.ixladex.sns.model.MyLogin;
import com.tencent.ixladex.sns.model.MyLoginFactory;
import com.tencent.ixladex.sns.view.VerifyCodeView;

public class VerifyCodeController {
    /**
     * These keys are shared with UserLoginController, which reads them from the returned Intent.
     */
    public static final String UIN_KEY = "UIN_KEY";
    public static final String QQ_TOKEN_KEY = "QQ_TOKEN_KEY";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";

    private static final String TAG = VerifyCodeController.class.getSimpleName();
    private String userAccount;
    private Bitmap verificationCodeImage;

    private MyLogin myLogin = null;

    Context context;
    VerifyCodeView view;

    public VerifyCodeController(Context context) {
        this.context = context;
        view = new VerifyCodeView(context, this);
        view.creatView();
        myLogin = MyLoginFactory.getMyLogin("WT_LOGIN");

    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public Bitmap getVerificationCodeImage() {
        return verificationCodeImage;
    }

    /**
     * The image is stored and also shown at once in the view.
     */
    public void setVerificationCodeImage(Bitmap verificationCodeImage) {
        this.verificationCodeImage = verificationCodeImage;
        view.setVerifyCode(verificationCodeImage);
    }

    public View getView() {
        return view;
    }

    public void onResume() {
        myLogin.setLoginSdkCallback(new VerifyCodeLoginCallback(this));
    }

    /**
     * Result code 1 tells UserLoginController to dismiss its progress indicator without logging
     * in.
     */
    public void back() {
        Intent intent = new Intent();
        ((Activity) context).setResult(1, intent);
        ((Activity) context).finish();
    }

    /**
     * setUserAccount must have been called first; otherwise a null account is passed to the SDK.
     */
    public void refreshVerificationCode() {
        myLogin.refreshVerificationCode(userAccount);
    }

    /**
     * The password is sent empty, so only the account and the code go to the SDK.
     */
    public void sendVerificationCode(String verificationCode) {
        myLogin.login(userAccount, "", verificationCode);
    }


}
