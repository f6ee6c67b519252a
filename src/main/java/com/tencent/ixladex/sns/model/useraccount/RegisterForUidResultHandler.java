/*
 * Receives the result of a uid registration and clears UserAccountManager.isRegistering on both
 * paths. On success it copies the user id, session id and IP from the reply into a new UserAccount
 * and passes it to UserAccountManager.onRegisterSuccess.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.tencent.ixladex.sns.model.RegisterForUidCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;

final class RegisterForUidResultHandler implements RegisterForUidCommand.RegisterForUidCommandCallBack
{

    /* (non-Javadoc)
     * @see com.tencent.ixladex.sns.model.RegisterForUidCommand.RegisterForUidCommandCallBack#afterRegisterForUidCommand(com.tencent.ixladex.sns.model.RegisterForUidCommand.ReturnCase, ixladex.user_login_t)
     */
    @Override
    public void afterRegisterForUidCommand(RegisterForUidCommand.ReturnCase where, user_login_t ret)
    {
        if (where == RegisterForUidCommand.ReturnCase.FAIL) {
            Log.d("UserAccountManager", "RegisterForUidCommand return FAIL");
            // The flag must be cleared before this early return, because the reset at the end of
            // the method is never reached on failure.
            UserAccountManager.isRegistering = false;
            return;
        } else {
            // success
            UserAccount account = new UserAccount();
            account.setUserId(ret.getUser_id());
            account.setSessionId(ret.getSession_id());
            account.setIp(ret.getUip());
            Log.d("UserAccountManager", "afterRegisterForUidCommand: " + account.toString());
            // isRegistering is still true while onRegisterSuccess runs and is cleared only after
            // it returns.
            UserAccountManager.onRegisterSuccess(account);
        }
        UserAccountManager.isRegistering = false;
    }
    

}
