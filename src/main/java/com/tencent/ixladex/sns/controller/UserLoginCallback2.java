package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.ixladex.sns.activity.VerifyCodeActivity;
import com.tencent.ixladex.sns.model.LoginSdkCallback;

class UserLoginCallback2 implements LoginSdkCallback
{
  final UserLoginController controller;

  UserLoginCallback2(UserLoginController paramUserLoginController)
  {
    this.controller = paramUserLoginController;
  }

  @Override
  public void onLoginFail(String paramString)
  {
    this.controller.showLoginError(paramString);
  }

  @Override
  public void onLoginSuccess(String paramString, byte[] paramArrayOfByte)
  {
    this.controller.loginWithToken(paramString, paramArrayOfByte);
  }

  @Override
  public void onRecieveVerifyCode(String paramString, Bitmap paramBitmap)
  {
    // The cast means controller.context must be an Activity, or this throws ClassCastException.
    // The account and captcha image go to VerifyCodeActivity under these keys, with request code
    // 0.
    Intent localIntent = new Intent(this.controller.context, VerifyCodeActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putString("USER_ACCOUNT_KEY", paramString);
    localBundle.putParcelable("VERIFICATION_CODE_IMAGE_KEY", paramBitmap);
    localIntent.putExtras(localBundle);
    ((Activity)this.controller.context).startActivityForResult(localIntent, 0);
  }

  @Override
  public void onVerifyCodeFail(String paramString)
  {
  }
}
