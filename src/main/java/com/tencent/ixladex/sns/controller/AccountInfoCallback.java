/*
 * Handles the account-info reply fetched after login: it copies the counters into a UserDataCount,
 * saves that under the current user's id, and shows it on the controller's view. The remote
 * command calls onPreExecute first, then either onPostExecute or onRespondError. The casts in
 * those overrides expect a String before execution and an account_info_t after; any other type
 * throws ClassCastException.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;

import ixladex.account_info_t;

/**
 * 登录成功后账户信息拉取的回调
 * 
 */
class AccountInfoCallback extends TafRemoteCommandCallback {
	/**
	 * MyAccountMainController
	 */
	final MyAccountMainController controller;
	
	/**
	 * @param controller
	 */
	AccountInfoCallback(MyAccountMainController controller) {
		this.controller = controller;
	}

	@Override
	public void onPostExecute(final String returnCase, final Object result) {
		handleAccountInfo(returnCase, ((account_info_t) result));
	}
	
	/**
	 * handleAccountInfo
	 * @param returnCase
	 * @param result
	 */
	public void handleAccountInfo(final String returnCase,
			final account_info_t result) {
		// Any other return case, or a null reply, leaves both the stored counts and the view
		// untouched.
		if ("SERVER_SUCCESS".equals(returnCase) && result != null) {
			UserDataCount data = new UserDataCount();
			data.setTotalHelps(result.getHelp_num());
			data.setTodayHelps(result.getDay_help());
			// new_mile is rounded to the nearest whole kilometer, so 12.5 becomes 13 and 12.4
			// becomes 12.
			data.setTotalKilometers(Math.round(result.getNew_mile()));
			data.setTotalReports(result.getReport_num());		// 保存当前用户的上报数
			data.setRank(result.getRank());
			data.setNumNewGifts(result.getNew_gift_num());
			UserAccount currentUser = UserAccountManager.getUserAccount();
			if(null != currentUser){
				long userId = currentUser.getUserId();
				// An id of 0 counts as no real user, so nothing is saved, but the counts are still
				// shown below.
				if (userId != 0){
					data.setUserId(userId);
					UserDataCountDAO userDataCountDAO = UserDataCountDAO.getInstance();
					userDataCountDAO.save(data);
				}
			}
			controller.view.showDataCountLayout(data);
		}
	}

	@Override
	public void onRespondError(final int errorCode) {
		// Positive codes open the logged-in-elsewhere dialog, while zero and negative codes fall
		// back to the base handling.
		if (errorCode > 0) {
			UserAccountManager.showLoginedAtAnotherPlaceDialog(controller.context, errorCode);
		} else {
			super.onRespondError(errorCode);
		}
	}

	@Override
	public void onPreExecute(final String returnCase, final Object result) {
		handlePreResult(returnCase, ((String) result));
	}
	
	/**
	 * handlePreResult
	 * @param returnCase
	 * @param result
	 */
	public void handlePreResult(String returnCase, String result) {
	}
}
