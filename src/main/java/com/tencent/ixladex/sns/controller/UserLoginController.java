/*
 * Drives the QQ login screen. The constructor builds UserLoginView, obtains a WT_LOGIN MyLogin,
 * and fills in the last account. login() hands the credentials to the SDK, whose callback is
 * installed in onResume. A verify-code screen reports back through onActivityResult with request
 * code 0. There, a success result gives a uin and token to loginWithToken, which runs
 * UserLoginCommand; UserLoginCallback then saves the account and calls loginSuccessBack. The
 * context is cast to Activity in several places.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.MapStateMyAccount;
import com.tencent.ixladex.sns.activity.UserLoginActivity;
import com.tencent.ixladex.sns.model.MyLogin;
import com.tencent.ixladex.sns.model.MyLoginFactory;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StringUtil;
import com.tencent.ixladex.sns.view.UserLoginView;

public class UserLoginController {
    /**
     * These are the shared keys, and LOGIN_SUCCESS_INTENT is also the value placed in the map
     * state's intent.
     */
    public static final String USER_ACCOUNT_KEY = "USER_ACCOUNT_KEY";
    public static final String VERIFICATION_CODE_IMAGE_KEY = "VERIFICATION_CODE_IMAGE_KEY";
    public static final String LOGIN_SUCCESS_INTENT = "LOGIN_SUCCESS_INTENT";

    Context context;
    UserLoginView view;
    private MyLogin loginManager = null;

    public UserLoginController(Context context) {
        this.context = context;
        view = new UserLoginView(context, this);
        view.createView();
        // The two literals never match, so the WT_LOGIN implementation is always chosen.
        if("WT_LOGIN".equals("MSF"))
            loginManager = MyLoginFactory.getMyLogin("MSF");
        else
            loginManager = MyLoginFactory.getMyLogin("WT_LOGIN");
        // init must run after loginManager is assigned, because it reads the last account from it.
        init();
    }



    public void init() {

        String lastLoginUin = loginManager.getLastLoginAccount();
        // A null or empty last account both count as no previous login. In that case the keyboard
        // opens on the account field instead of the password field.
        if (lastLoginUin != null && !lastLoginUin.equals("")) {
            view.setUserName(lastLoginUin);
            //已经输入了用户帐号就打开输入密码的软键盘
            view.openSoftKeyboardForPassword();
        } else {
            //直接打开输入用户帐号的软键盘
            view.openSoftKeyboardForUserAccount();
        }
    }

    public View getView() {
        return view;
    }

    public void cancelLogin() {
        loginManager.cancelLogin();
    }

    public void login(String uin, String password,String verifyCode) {
        view.showLoginProgress();
        loginManager.login(uin, password,verifyCode);
    }

    public void refreshVerificationCode(String uin) {
        loginManager.refreshVerificationCode(uin);
    }

    public void onResume() {
        loginManager.setLoginSdkCallback(new UserLoginCallback2(this));
    }

    public void onBackKey() {
        Intent intent = ((Activity) context).getIntent();
        // If the extra is absent it defaults to true. Either way the screen closes with the same
        // slide-out animation that loginSuccessBack uses.
        boolean isFromLoginOut = intent.getBooleanExtra(UserLoginActivity.ISFROM_LOGINOUT,true);
        if(isFromLoginOut){
        	
        } 
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_out_bottom, R.anim.fade_out);

    }

    /**
     * The result codes come from the verify-code screen. 0 means login succeeded and the extras
     * carry UIN_KEY and QQ_TOKEN_KEY; a null Bundle skips the login. 1 is what
     * VerifyCodeController.back sets and only dismisses progress. A negative code such as -1
     * carries MESSAGE_KEY for the toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        if (requestCode == (0)) {
            if (resultCode == 0) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String uin = extras.getString(VerifyCodeController.UIN_KEY);
                    byte[] token = extras.getByteArray(VerifyCodeController.QQ_TOKEN_KEY);
                    loginWithToken(uin, token);
                }
            } else if (resultCode == 1) {
                view.dismisLoginProgress();
            } else if(resultCode < 0){
                Bundle bundle = data.getExtras();
                String message = bundle.getString(VerifyCodeController.MESSAGE_KEY);
            	showLoginError(message);
            }
        }
    }

    /**
     * 映射腾讯返回的错误信息到自己
     */
   final void showLoginError(String errDesc) {
        // The trailing period is trimmed first. A message that is empty after trimming falls back
        // to the generic failure text.
        String message = StringUtil.trimEndingPeriod(errDesc);
        view.dismisLoginProgress();
        if (!com.tencent.ixladex.util.StringUtil.isEmpty(message)) {
            view.showToast(message);
        } else {
            view.showToast("登录失败，请稍后再尝试");
        }
    }


   /**
    * RESULT_OK is set before the server command finishes. The token bytes are sent as a hex
    * string.
    */
   final void loginWithToken(String uin, byte[] token) {
        Log.d("UserLoginController", "uin=" + uin);
        ((Activity) context).setResult(Activity.RESULT_OK);
        UserLoginCommand loginCommand = new UserLoginCommand(uin, com.tencent.ixladex.util.StringUtil.bytesToHexString(token));
        loginCommand.setCallBack(new UserLoginCallback(this));
        loginCommand.execute();
    }

    public void loginSuccessBack() {
    	Intent intent = ((Activity) context).getIntent();
        boolean isFromLoginOut = intent.getBooleanExtra(UserLoginActivity.ISFROM_LOGINOUT,true);
        // The flag defaults to true when the extra is missing. The intent is handed over only if
        // MapActivity exists and its current state is MapStateMyAccount.
        if(isFromLoginOut){
        	MapActivity mapActivity = MapActivity.getInstance();
            if (mapActivity != null) {
                MapState state = mapActivity.getState();
                if (state != null && state instanceof MapStateMyAccount) {
                    Intent intent1 = new Intent();
                    intent1.putExtra(LOGIN_SUCCESS_INTENT, LOGIN_SUCCESS_INTENT);
                    ((MapStateMyAccount) state).setIntent(intent1);
                }
            }
        }
        
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_out_bottom, R.anim.fade_out);
    }
}
