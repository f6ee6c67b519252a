/*
 * Route-subscription callback whose eight handlers are all empty, so every route response sent to
 * it is discarded. UserRouteFavoriteManager installs it as routeCallback, which UpgradeSubCallback
 * uses for the full route refetch after an upgrade.
 */
package com.tencent.ixladex.routefavorite;

import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;

import ixladex.add_subr_res_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;

class NoOpRouteCallback implements ISubscribeRouteCallback {
    final UserRouteFavoriteManager manager;

	private ISubscribeCongestionCallback congestionCallback;

    NoOpRouteCallback(UserRouteFavoriteManager manager) {
        this.manager = manager;
		// Creates a NestedCongestionCallback linked back to this instance and keeps it in the
		// private field.
		congestionCallback = new NestedCongestionCallback(this);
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
	}

}
