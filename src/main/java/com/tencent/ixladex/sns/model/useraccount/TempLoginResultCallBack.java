/*
 * Callback for a TempUserLoginCommand run. Only a SUCCESS result passes the account to
 * UserAccountManager.onRegisterSuccess for saving, and failures are ignored.
 */
package com.tencent.ixladex.sns.model.useraccount;

final class TempLoginResultCallBack implements TempUserLoginCommand.CommandCallBack {
    @Override
    public void afterCommand(TempUserLoginCommand.ReturnCase returnCase, UserAccount userAccount) {
        if (returnCase == TempUserLoginCommand.ReturnCase.SUCCESS) {
            UserAccountManager.onRegisterSuccess(userAccount);
        }
    }
}
