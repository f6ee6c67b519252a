/*
 * Callback for the week-rank list request of WeekRankActivity. Before the request it shows the
 * network-error dialog when the state is not SERVER_SUCCESS. After the request it dismisses the
 * progress dialog, saves any newly issued tokens, keeps the result on the activity and shows the
 * list. Error type -5 starts a logout of a QQ-logged account, and LogoutCallback handles the
 * outcome.
 */
package com.tencent.ixladex.sns.activity;

import android.text.TextUtils;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand;
import com.tencent.ixladex.util.LogUtil;

import ixladex.score_list_res_t;

class RankCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final WeekRankActivity activity;

  RankCallback(WeekRankActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The payload is cast, so the command must deliver a score_list_res_t here and an Integer to
   * onPreExecute.
   */
  public void onPostExecute(String state, Object data) {
    onRankResult(state, (score_list_res_t)data);
  }

  public void onPreExecute(String state, Object data)
  {
    onRankPreExecute(state, (Integer)data);
  }

  public void onRankPreExecute(String state, Integer data)
  {
    LogUtil.i(this.activity.TAG, "getRankListInfo onPreExecute");
    if (!state.equals("SERVER_SUCCESS"))
    {
      LogUtil.i(this.activity.TAG, "getRankListInfo  onPreExecute  fail  reqTimes=" + this.activity.pageIndex);
      this.activity.showNetworkErrorDialog();
    }
  }
  public void onRespondError(int type) {
    super.onRespondError(type);
    // Only error type -5 is acted on, and only when the saved account is logged in with QQ. Other
    // types get just the base handling.
    if (-5 == type) {
      UserAccount account = UserAccountManager.getUserAccount();
      if ((account != null) && (account.isLoginedQQ())) {
        UserLogoutCommand logoutCommand = new UserLogoutCommand(account);
        logoutCommand.setCallBack(new LogoutCallback(this));
        logoutCommand.execute();
      }
    }
  }

  public void onRankResult(String state, score_list_res_t data)
  {
    LogUtil.i(this.activity.TAG, "getRankListInfo onPostExecute");
    // The progress dialog is dismissed before the state is checked, so it closes on success and on
    // failure alike.
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
      this.activity.progressDialog.dismiss();
    if (state.equals("SERVER_SUCCESS")) {
      // A successful reply with null data changes nothing on screen and shows no dialog.
      if (data != null) {
        String newAccessToken = data.getAccess_token();
        String newRefreshToken = data.getRefresh_token();
        
        //判断token是否替换
        if (UserAccountManager.isLoginedQQ()) {
        	UserAccount userAccount = UserAccountManager.getInstance().getUserAccount();
        	String oldAccessToken = userAccount.getAccessToken();
        	String oldRefreshToken = userAccount.getRefreshToken();
        	
        	// Tokens are replaced only when the new access token is non-empty and differs from the
        	// old one. For example, new 'b' over old 'a' saves both new tokens, while an empty new
        	// token keeps the old pair. The refresh token is written along with it even if it is
        	// empty.
        	if (!TextUtils.isEmpty(newAccessToken) && !newAccessToken.equals(oldAccessToken)) {
        		userAccount.setAccessToken(newAccessToken);
        		userAccount.setRefreshToken(newRefreshToken);
        		UserAccountManager.saveUserAccount(userAccount);
        		LogUtil.i(this.activity.TAG, "***token失效了，更换了新的***");
        	}
        }
        
        this.activity.scoreListRes = data;
        this.activity.showScoreList(data);
      }
    }
    else
      this.activity.showNetworkErrorDialog();
  }
}
