/*
 * Receives the outcome of a new-feeds count request started by NewFeedCheckHelper and updates that
 * helper's state.
 */
package com.tencent.icarlive;

import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.IxlaDexLog;

import ixladex.feed_stat_res_t;

class FeedCheckCallback extends TafRemoteCommandCallback<Void, feed_stat_res_t>{

	final NewFeedCheckHelper helper;
	FeedCheckCallback(NewFeedCheckHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void onPostExecute(String returnCase, feed_stat_res_t result) {
		handleResult(returnCase, result);
	}

	@Override
	public void onPreExecute(String returnCase, Void parameter) {
		handleAccountFail(returnCase, parameter);
	}
	
	/**
	 * On an account lookup failure, clears the in-flight flag and zeroes lastStartTime under the
	 * shared startLock, so the 60-second throttle in startCheck lets the retry through five
	 * seconds later.
	 */
	public void handleAccountFail(String returnCase, Void parameter)
	{
		if ("GET_USER_ACCOUNT_FAIL".equals(returnCase)) {
			helper.setChecking(false);
			synchronized (NewFeedCheckHelper.startLock) {
				helper.lastStartTime = 0;
			}
			helper.handler.postDelayed(helper.checkTask, 5000);
		}
	}
	
	/**
	 * Only a server success with a positive count turns the red dot on; in every outcome the
	 * checking flag is cleared so the next startCheck can send a request.
	 */
	public void handleResult(String returnCase, feed_stat_res_t result){

		IxlaDexLog.d("icarred",
				"onPostExecute returnCase = " + returnCase);
		if ("SERVER_SUCCESS".equals(returnCase) && result != null
				&& result.getNum() > 0) {
			MyRedDotStateConfig.getInstance().setShowRedForModul(
					MyRedDotStateConfig.TYPE_I_CAR_LIFE, true);
            IxlaDexLog.d("icarred", "NewFeedCheckHelper::TYPE_I_CAR_LIFE");
		}

		helper.setChecking(false);
	
	}
	
}
