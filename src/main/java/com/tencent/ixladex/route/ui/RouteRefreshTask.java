/*
 * Periodic auto refresh. When a current route exists and the app is not in the background, it
 * searches again for that route. Every run, including skipped ones, ends by calling
 * startAutoRefresh to schedule the next one.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.util.RouteUtil;

class RouteRefreshTask implements Runnable {
	final MapStateRoute mapState;

	RouteRefreshTask(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	public void run() { // 自动刷新路线
		Route route = mapState.getCurrentRoute();
		if (route == null || SnsActivityManager.instance.appIsInBackground()) {

		} else {
			// With the add-favorite flag set, the route's start and end are confirmed in the
			// search params and a search starts with type argument 1. Otherwise the search reuses
			// the route's own type.
			if(MapActivity.sRouteAddFavorite){
				RouteSearchParams.getInstance().changeFromInfo(RouteSearchParams.CONFIRM, route.from);
				RouteSearchParams.getInstance().changeToInfo(RouteSearchParams.CONFIRM, route.to);
				RouteUtil.directRouteSearchFromOverlay(route.to, mapState.mMapActivity,1);
			}else{
				// 按当前路线类型重新搜索
				RouteUtil.directRouteSearchFromMapstateRoute(
						route.to, mapState.mMapActivity, route.type);
			}
		}
		// 请求之后再次延迟启动
		mapState.startAutoRefresh();
	}
}
