package com.tencent.ixladex.sns.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.UUID;

/**
 * Stand-in for the QQ account sign-in SDK (WT login), which is an outside sign-in service and is
 * not rebuilt. A login with an account and password is answered with a verify code picture; the
 * login with the typed code (four characters) then succeeds with a fresh token, which the app
 * hands to the backend's login_user. The last account that signed in is remembered.
 */
public class MyWtLogin implements MyLogin {

	private static final int VERIFY_CODE_LENGTH = 4;

	private LoginSdkCallback callback;
	private String lastLoginAccount = "";

	public void login(String qqNum, String password, String verifyCode) {
		if (qqNum == null || !qqNum.matches("[0-9]{5,}")) {
			callback.onLoginFail("帐号格式不正确");
		} else if (verifyCode == null || verifyCode.length() == 0) {
			refreshVerificationCode(qqNum);
		} else if (verifyCode.length() != VERIFY_CODE_LENGTH) {
			callback.onVerifyCodeFail("验证码错误，请重新输入");
		} else {
			lastLoginAccount = qqNum;
			UUID token = UUID.randomUUID();
			byte[] tokenBytes = new byte[16];
			for (int i = 0; i < 8; i++) {
				tokenBytes[i] = (byte) (token.getMostSignificantBits() >>> (8 * i));
				tokenBytes[8 + i] = (byte) (token.getLeastSignificantBits() >>> (8 * i));
			}
			callback.onLoginSuccess(qqNum, tokenBytes);
		}
	}

	public void cancelLogin() {
	}

	public void refreshVerificationCode(String cookie) {
		Bitmap picture = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.LTGRAY);
		callback.onRecieveVerifyCode(cookie, picture);
	}

	public String getLastLoginAccount() {
		return lastLoginAccount;
	}

	public void setLoginSdkCallback(LoginSdkCallback callback) {
		this.callback = callback;
	}
}
