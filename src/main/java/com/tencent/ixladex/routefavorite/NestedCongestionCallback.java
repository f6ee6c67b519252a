/*
 * Congestion-subscription callback with empty handlers, so all four results are dropped. Only
 * NoOpRouteCallback creates it, passing itself in; the stored reference is never read by these
 * handlers.
 */
package com.tencent.ixladex.routefavorite;

import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;

import ixladex.all_point_res_t;
import ixladex.mod_sub_point_req_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;

class NestedCongestionCallback implements ISubscribeCongestionCallback {
    final NoOpRouteCallback routeCallback;

    NestedCongestionCallback(NoOpRouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

	@Override
	public void onGetSubPointResult(int result, all_point_res_t resultBean) {
	}


	@Override
	public void onModSubPointResult(int result, mod_sub_point_req_t resultBean) {
	}

	@Override
	public void onAddSubPointResult(int result, sub_point_info_t resultBean) {
	}

	@Override
	public void onDelSubPointResult(int result, sub_point_query_t resultBean) {
	}

}
