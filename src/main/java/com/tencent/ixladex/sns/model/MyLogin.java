/*
 * Login operations: log in with account, password and verify code, cancel, refresh the verify code
 * by cookie, read the last account, and register a LoginSdkCallback.
 */
package com.tencent.ixladex.sns.model;

public interface MyLogin {
	void login(String qqNum,String password,String verifyCode);
	
	void cancelLogin();
	
	void refreshVerificationCode(String cookie);
	
	String getLastLoginAccount();
	
	void setLoginSdkCallback(LoginSdkCallback callback);
}
