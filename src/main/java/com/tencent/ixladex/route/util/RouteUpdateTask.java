/*
 * Runnable that shows or refreshes route results on the map activity. In the route state it
 * refreshes that state, or resets it with update(0) when the first route's end differs from the
 * last destination. Otherwise it moves the activity into a new MapStateRoute, using
 * RouteUtil.peccantBundle once if one is waiting.
 */
package com.tencent.ixladex.route.util;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.ui.MapStateRoute;

/**
 * 路线更新任务
 */
class RouteUpdateTask implements java.lang.Runnable {
	private final RouteUtil.Helper helper;
	private final MapActivity activity;

	RouteUpdateTask(RouteUtil.Helper helper, MapActivity activity) {
		this.helper = helper;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.getState() instanceof MapStateRoute) {
			MapStateRoute curRouteState = (MapStateRoute) ((MapActivity) helper.mContext)
					.getState();
			RouteDataManager dataManager = RouteDataManager.getInstance();
			RouteSearchParams params = RouteSearchParams.getInstance();
			// Expects at least one route for the current type and feature, because get(0) throws
			// on an empty list.
			Route firstRoute = (Route) dataManager.getRoutes(params.getType(),
					params.getFeature()).get(0);
			// The first route stands for the whole result set, and the second argument is the
			// tolerance passed to isSimilar.
			if (firstRoute.to.isSimilar(curRouteState.getLastDestination(), 100))
				curRouteState.update();
			else
				// 目的地改变
				curRouteState.update(0);
		} else {
			if (RouteUtil.peccantBundle != null) {
				activity.setState(new MapStateRoute(activity, activity
						.getState(), null, RouteUtil.peccantBundle));
				// Cleared straight after use, so a pending bundle drives only one state change.
				RouteUtil.peccantBundle = null;
			} else {
				MapStateRoute routeState = new MapStateRoute(activity, activity
						.getState(), null, false);
				activity.setState(routeState);
			}
		}
	}
}
