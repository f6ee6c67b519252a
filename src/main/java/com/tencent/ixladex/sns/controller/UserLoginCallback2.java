/*
 * Forwards login SDK events to the owning UserLoginController. A failure goes to showLoginError,
 * and a success passes the account number and token to loginWithToken. A received verification
 * image opens VerifyCodeActivity for a result, and a verify-code failure is ignored.
 */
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

  UserLoginCallback2(UserLoginController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onLoginFail(String error)
  {
    this.controller.showLoginError(error);
  }

  @Override
  public void onLoginSuccess(String qqNum, byte[] token)
  {
    this.controller.loginWithToken(qqNum, token);
  }

  @Override
  public void onRecieveVerifyCode(String account, Bitmap verifyCode)
  {
    // The controller's context must be an Activity, because it is cast below to call
    // startActivityForResult with request code 0.
    Intent intent = new Intent(this.controller.context, VerifyCodeActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("USER_ACCOUNT_KEY", account);
    bundle.putParcelable("VERIFICATION_CODE_IMAGE_KEY", verifyCode);
    intent.putExtras(bundle);
    ((Activity)this.controller.context).startActivityForResult(intent, 0);
  }

  @Override
  public void onVerifyCodeFail(String error)
  {
  }
}
