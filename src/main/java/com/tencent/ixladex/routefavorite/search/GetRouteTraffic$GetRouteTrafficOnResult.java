package com.tencent.ixladex.routefavorite.search;

import ixladex.route_traffic_res_t;

public abstract interface GetRouteTraffic$GetRouteTrafficOnResult {
	/**
	 * retCode is 0, -1 or 1; index and subId echo the arguments passed to execute.
	 */
	public abstract void OnGetRouteTraffic(int retCode, route_traffic_res_t response, int index, long subId);
}
