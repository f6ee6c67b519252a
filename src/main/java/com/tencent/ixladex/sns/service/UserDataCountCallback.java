/*
 * Receives the result of the GetCountInfoCommand sent by UserDateUpdateService.fetchUserDataCount.
 * On a successful reply it copies the account counters into a UserDataCount, stores it for the
 * current user, and asks the service to recompute the gift red dot. The pre-execute and error
 * callbacks do nothing.
 */
package com.tencent.ixladex.sns.service;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;

import ixladex.account_info_t;

class UserDataCountCallback extends
    TafRemoteCommand.TafRemoteCommandCallback
{

  final UserDateUpdateService service;

  UserDataCountCallback(UserDateUpdateService s)
  {
    super();
    service = s;
  }

  @Override
  public void onPostExecute(String callbackType, Object result)
  {
    // The result must be an account_info_t; any other type fails the cast.
    handlePostExecute(callbackType, (account_info_t) result);
  }

  @Override
  public void onPreExecute(String callbackType, Object methodName)
  {
    handlePreExecute(callbackType, (String) methodName);
  }

  @Override
  public void onRespondError(int respondCode)
  {
  }

  public void handlePreExecute(String callbackType,
      String methodName)
  {
  }

  public void handlePostExecute(String callbackType, account_info_t result)
  {
    if ("SERVER_SUCCESS".equals(callbackType) && result != null)
    {
      UserDataCount count = new UserDataCount();
      count.setTotalHelps(result.getHelp_num());
      count.setTodayHelps(result.getDay_help());
      // Rounded to the nearest whole number, so 12.5 becomes 13.
      count.setTotalKilometers(Math.round(result.getNew_mile()));
      count.setTotalReports(result.getReport_num());
      count.setRank(result.getRank());
      count.setNumNewGifts(result.getNew_gift_num());
      long userId = 0;
      UserAccount user = UserAccountManager.getUserAccount();
      if (user != null)
      {
        userId = user.getUserId();
        // Counts are saved only for a logged-in account with a nonzero id. The red dot update
        // below runs either way and uses whatever count was stored before.
        if (userId != 0)
        {
          count.setUserId(userId);
          UserDataCountDAO.getInstance().save(count);
        }
      }
      service.updateRedDot();
    }
  }

}
