/*
 * Turns the result of a count-info remote command into a stored UserDataCount and schedules the
 * next poll. The callback reaches the update routine through refreshTask, using its listener,
 * handler, runnable and context. A successful result with data is saved for the signed-in user and
 * passed to the listener. Every call to handleCountInfo ends by posting the routine's runnable
 * again after 300000 ms, which is five minutes.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.account_info_t;

class CountInfoCallback extends TafRemoteCommand.TafRemoteCommandCallback
{
    /**
     * Only route to the update routine, whose handler, runnable, listener and context this
     * callback uses.
     */
    final CountInfoRefreshTask refreshTask;

    CountInfoCallback(CountInfoRefreshTask refreshTask)
    {
        this.refreshTask = refreshTask;
    }

    @Override
    public void onPostExecute(String errorCode, Object response)
    {
        handleCountInfo(errorCode, (account_info_t)response);
    }

    @Override
    public void onPreExecute(String errorCode, Object response)
    {
        // The response is cast to String, but handleStringResult is empty, so this hook only
        // performs the cast.
        handleStringResult(errorCode, (String)response);
    }

    public void handleStringResult(String errorCode, String response)
    {
    }

    public void handleCountInfo(String errorCode, account_info_t info)
    {
        if ("SERVER_SUCCESS".equals(errorCode) && info != null)
        {
            UserDataCount count = new UserDataCount();
            count.setTotalHelps(info.getHelp_num());
            count.setTodayHelps(info.getDay_help());
            // Mileage is rounded to the nearest whole number, so 12.5 becomes 13 and 12.4 becomes
            // 12.
            count.setTotalKilometers(Math.round(info.getNew_mile()));
            count.setTotalReports(info.getReport_num());
            count.setRank(info.getRank());
            count.setNumNewGifts(info.getNew_gift_num());
            
            UserAccount userAccount = UserAccountManager.getUserAccount();
            if (userAccount != null) {
                long userId = userAccount.getUserId();
                // Saving is skipped when there is no account or its id is 0, but the listener call
                // and rescheduling below still run.
                if (userId != 0) {
                    count.setUserId(userId);
                    UserDataCountDAO.getInstance().save(count);
                }
            }
            
            // 通知回调函数
            if (refreshTask.updateRoutine.listener != null)
                refreshTask.updateRoutine.listener.afterGet(count);
            
            // 5分钟后开始下次更新
            refreshTask.updateRoutine.handler.postDelayed(refreshTask.updateRoutine.runnable, 300000L);
        }
        else
        {
            // A non-success code or null data still reschedules with the same delay, so polling
            // continues after a failed fetch.
            refreshTask.updateRoutine.handler.postDelayed(refreshTask.updateRoutine.runnable, 300000L);
        }
    }

    @Override
    public void onRespondError(int errorCode)
    {
        // Positive codes open the logged-in-elsewhere dialog on the routine's context instead of
        // the superclass handling. Zero and negative codes go to the superclass.
        if (errorCode > 0)
        {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(refreshTask.updateRoutine.context, errorCode);
        } else {
            super.onRespondError(errorCode);
        }
    }
}
