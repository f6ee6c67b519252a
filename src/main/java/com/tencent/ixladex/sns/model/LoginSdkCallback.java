/*
 * Receives login results: success with account number and token, failure text, a verify-code image
 * with its cookie, or verify-code failure.
 */
package com.tencent.ixladex.sns.model;

import android.graphics.Bitmap;

public interface LoginSdkCallback {
	void onLoginSuccess(String qqNum,byte[] token);

	void onLoginFail(String error);

	void onRecieveVerifyCode(String cookie,Bitmap verifyCode);
	
	void onVerifyCodeFail(String error);

}
