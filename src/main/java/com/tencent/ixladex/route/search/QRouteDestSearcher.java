/*
 * Singleton that starts a route search from the user's last known location to a destination given
 * by name, and passes the outcome to one listener. search fills RouteSearchParams with the
 * destination and a start Poi built from LocationHelper, registers itself with RouteSearcher,
 * clears RouteDataManager and calls searchRoutes. onResult unregisters before notifying, so each
 * search gives one callback to the listener set at that moment.
 */
package com.tencent.ixladex.route.search;

import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.StringUtil;

public class QRouteDestSearcher implements Observer {
	private static QRouteDestSearcher instance;

	private QRouteDestSearcher() {

	}

	public static QRouteDestSearcher getInstance() {
		if (instance == null) {
			instance = new QRouteDestSearcher();
		}
		return instance;
	}

	/**
	 * Only one listener is held, so setting a new one replaces the old one, and null means no one
	 * is notified.
	 */
	private QRouteDestSearcher.IRouteSearchStateListener listener = null;

	public void setSearchListener(final QRouteDestSearcher.IRouteSearchStateListener listener) {
		this.listener = listener;
	}

	public void search(final String dest, final String city) {
		Poi des = new Poi();
		des.name = dest;
		// The destination is stored before the location check, so it is set even when no search
		// follows.
		RouteSearchParams.getInstance().changeToInfo(RouteSearchParams.INPUT, des);
		final LocationResult locationResult = LocationHelper.getInstance().getLastestResult();
		// Without a location fix only a toast is shown and no search starts, so the listener is
		// never called.
		if (locationResult == null) {
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getResources().getString(R.string.qqnavi_sns_was_not_found_route), Toast.LENGTH_LONG);
		} else {
			Poi start = new Poi();
			start.name = StringUtil.isEmpty(locationResult.locName) ? MapApplication.getContext().getString(R.string.qqnavi_sns_common_my_location) : locationResult.locName;
			start.addr = locationResult.locAddr;
			// Degrees become E6 integers, so 39.908 becomes 39908000, and the int cast truncates
			// toward zero.
			start.point = new GeoPoint((int) (locationResult.latitude * 1e6), (int) (locationResult.longitude * 1e6));
			RouteSearchParams.getInstance().changeFromInfo(RouteSearchParams.CONFIRM, start);
			RouteSearcher.getInstance().registerObserver(QRouteDestSearcher.getInstance());
			final int MODE_AUTO_TYPE_DEFAULT = 1;
			RouteSearchParams.getInstance().setType(MODE_AUTO_TYPE_DEFAULT);
			if (RouteSearchParams.getInstance().getType() == 1) {
			}
			RouteSearchParams.getInstance().setCurrentCity(MapController.getCurCity());
			final int FEATURE_DEFAULT = 0;
			RouteSearchParams.getInstance().setFeature(FEATURE_DEFAULT);
			// A null city leaves whatever destination city RouteSearchParams already holds.
			if (city != null) {
				RouteSearchParams.getInstance().setToCity(city);
			}
			// Earlier route data is cleared before the new search starts.
			RouteDataManager.getInstance().clear();
			RouteSearcher.getInstance().searchRoutes(false, -1.0F, 0, "", 0.0F);
		}
	}

	public void search(final String dest) {
		this.search(dest, null);
	}

	@Override
	public void onResult(int state, Object result) {
		// Unregistering first stops this singleton from receiving the results of later route
		// searches that it did not start.
		RouteSearcher.getInstance().unregisterObserver(QRouteDestSearcher.getInstance());
		if (listener != null) {
			listener.onResult(state, result);
		}

	}

    /**
     * Receives the state and result passed on unchanged from RouteSearcher.
     */
    public static interface IRouteSearchStateListener {

    		public void onResult(int state, Object result);
    	}
}
