/*
 * Handles the outcome of the logout that RankCallback starts after error type -5. On failure it
 * shows the rank activity's network-error dialog. Otherwise it logs out through the QQ SDK helper,
 * clears the QQ login flag, saves the account and shows the quit dialog.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand;
import com.tencent.ixladex.sns.util.QqOpenSdkHelper;

class LogoutCallback
  implements UserLogoutCommand.CommandCallBack
{
  final RankCallback callback;

  LogoutCallback(RankCallback callback)
  {
    this.callback = callback;
  }
  public void afterCommand(UserLogoutCommand.ReturnCase returnCase, UserAccount account) {
    if (returnCase == UserLogoutCommand.ReturnCase.FAIL) {
      this.callback.activity.showNetworkErrorDialog();
    } else {
      QqOpenSdkHelper sdkHelper = QqOpenSdkHelper.getInstance();
      sdkHelper.logout(this.callback.activity);
      // The flag is cleared and saved after the SDK logout, so the stored account no longer
      // reports a QQ login on later checks.
      account.setLoginedQQ(false);
      UserAccountManager.saveUserAccount(account);
      this.callback.activity.showQuitDialog();
    }
  }
}
