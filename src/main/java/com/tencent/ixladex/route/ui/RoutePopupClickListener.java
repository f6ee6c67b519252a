/*
 * When a popup on the route map is tapped, records a statistics event, starts a new route search
 * to the tapped place using the type of the route being shown, and adds the place to search
 * history.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay.OnPopupClickListener;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RoutePopupClickListener implements OnPopupClickListener {

	final RouteMultyLineOverlay overlay;
	
	RoutePopupClickListener(RouteMultyLineOverlay overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public void onClick(Poi p) {
		StatServiceUtil.trackEvent(StatisticsKey.MULTI_ROUTE_PARKS_BUBBLE_CLICK);
		// getShowRoute must return a route here, because its type is read with no null check.
		Route mapstateRoute = RouteDataManager.getInstance().getShowRoute();

		RouteUtil.directRouteSearchFromMapstateRoute(
				p, MapActivity.getInstance(),
				mapstateRoute.type);

		SearchHistory.getInstance().add(overlay.mapView.getContext(), p);
	}

}
