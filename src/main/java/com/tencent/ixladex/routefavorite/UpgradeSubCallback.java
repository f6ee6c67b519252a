/*
 * Handles the response to the subscription upgrade request sent by
 * UserRouteFavoriteManager.syncDeleteOldSub. On success it saves the logged-in user's id, so the
 * upgrade is not sent again for that user. Whatever the result, it then refetches subscription
 * points and all subscribed routes through the manager's two callbacks, as initialised
 * NoOpCongestionCallback and NoOpRouteCallback. Every other handler is empty.
 */
package com.tencent.ixladex.routefavorite;

import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

import ixladex.add_subr_res_t;
import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;
import ixladex.user_login_t;

/**
 * 升级回调
 */
class UpgradeSubCallback implements ISubscribeRouteCallback {

    final UserRouteFavoriteManager manager;

    UpgradeSubCallback(UserRouteFavoriteManager manager) {
        this.manager = manager;
    }

	@Override
	public void onGetSubRouteTrafficsResult(int result,
			sub_list_res_t resultBean) {
	}

	@Override
	public void onGetSubRouteTrafficResult(int result,
			sub_res_info_t resultBean, long subId) {
	}

	@Override
	public void onGetAllSubRouteResult(int result, all_sub_res_t resultBean) {
	}

	@Override
	public void onModSubRouteResult(int result, common_sub_res_t resultBean,
			long subId) {
	}

	@Override
	public void onDelSubRouteResult(int result, common_sub_res_t resultBean,
			long subId) {
	}

	@Override
	public void onAddSubRouteResult(int result, add_subr_res_t resultBean) {
	}

	@Override
	public void onMergeAllResult(int result) {
	}

	@Override
	public void onUpgradeSubResult(int result) {
		// Only a zero result records the id. A failed upgrade is retried on the next
		// syncDeleteOldSub for the same user.
		if (result == 0) {
			UserAccountManager userAMgr = UserAccountManager.getInstance();
			user_login_t loginBean = userAMgr.getUserLogin();
			manager.saveDeletedUserId(loginBean.user_id);
		}
		Log.d("smart", "on upgrade ");
		// Runs on success and on failure alike, after the id has been saved.
		new SubscribeCongestionCommand(
                manager.congestionCallback).doGetSubPoint();

        SubscribeRouteCommand src = new SubscribeRouteCommand(
                manager.routeCallback);
        all_sub_req_t requestBean = new all_sub_req_t();
        // The full-route request is sent with old_user_id set to 0.
        requestBean.old_user_id = 0;
        src.doGetAllSubRoute(requestBean);

	}

}
