/*
 * Callback for a UserLoginCommand run. A SUCCESS result hands the returned account to
 * UserAccountManager.onRegisterSuccess, which saves it, and a FAIL result is dropped.
 */
package com.tencent.ixladex.sns.model.useraccount;

final class LoginResultCallBack implements UserLoginCommand.UserLoginCommandCallBack {
    @Override
    public void afterUserLoginCommand(UserLoginCommand.ReturnCase returnCase,
                                      UserAccount userAccount) {
        if (returnCase == UserLoginCommand.ReturnCase.SUCCESS) {
            UserAccountManager.onRegisterSuccess(userAccount);
        }
    }

	@Override
	public void onLoginedAtAnotherPlace(int date) {

	}
}
