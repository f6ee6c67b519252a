/*
 * Prepares and starts a route search from the shared RouteSearchParams singleton. search
 * normalises "my location" names and records typed names in search history. It fills any
 * my-location endpoint from the latest location fix, then either shows a toast or shows the
 * progress dialog and starts one request. That request is a reverse geocode for a map-picked
 * endpoint, or a route search with the location overlay's heading, speed and accuracy. Subclasses
 * supply the callbacks for a finished search, a confirmed endpoint and a focus request when no
 * location is available.
 */
package com.tencent.ixladex.route.ui;

import android.app.Activity;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.PositionSearcher;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;

public abstract class RouteSearchHelper {

	public Activity mContext;
	CustomerProgressDialog progressDialog;
	boolean visible;

	public RouteSearchHelper(Activity context, boolean visible) {
		this.mContext = context;
		this.visible = visible;
	}

	protected abstract void onRouteSearchFinished(boolean success);

	protected abstract void onRouteEndConfirmed();

	protected abstract void onFromInputFocused();

	protected abstract void onToInputFocused();

	public void setProgressDialogVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * The cached dialog was built on the old activity, so it is dropped and getProgressDialog
	 * rebuilds it on the new one.
	 */
	public void resetContext(Activity context) {
		this.mContext = context;
		progressDialog = null;
	}

	/**
	 * Runs on the RouteSearchParams singleton, so the from/to types and points it changes stay in
	 * effect for later searches and for the result observers.
	 */
	public void search() {
		// 设置查询路线的城市
		RouteSearchParams.getInstance().setCurrentCity(MapController.getCurCity());

		// Names that StringUtil takes to mean the user's location are replaced by the exact
		// localised string, so the equality checks below match them.
		if (StringUtil.isWordLikeMyLocation(RouteSearchParams.getInstance().getFrom().name)) {
			RouteSearchParams.getInstance().getFrom().name = mContext.getString(R.string.my_location);
		}
		if (StringUtil.isWordLikeMyLocation(RouteSearchParams.getInstance().getTo().name)) {
			RouteSearchParams.getInstance().getTo().name = mContext.getString(R.string.my_location);
		}

		if (mContext.getString(R.string.my_location).equals(RouteSearchParams.getInstance().getFrom().name)
				&& RouteSearchParams.getInstance().getFromType() != RouteSearchParams.MY_LOCATION) {
			RouteSearchParams.getInstance().setFromType(RouteSearchParams.MY_LOCATION);
		}
		if (mContext.getString(R.string.my_location).equals(RouteSearchParams.getInstance().getTo().name)
				&& RouteSearchParams.getInstance().getToType() != RouteSearchParams.MY_LOCATION) {
			RouteSearchParams.getInstance().setToType(RouteSearchParams.MY_LOCATION);
		}

		// Only names the user typed go into history; the my-location string and empty names are
		// skipped.
		if (!mContext.getString(R.string.my_location).equals(RouteSearchParams.getInstance().getFrom().name)
				&& !StringUtil.isEmpty(RouteSearchParams.getInstance().getFrom().name)) {
			SearchHistory.getInstance().add(mContext, RouteSearchParams.getInstance().getFrom().name);
		}

		if (!mContext.getString(R.string.my_location).equals(RouteSearchParams.getInstance().getTo().name)
				&& !StringUtil.isEmpty(RouteSearchParams.getInstance().getTo().name)) {
			SearchHistory.getInstance().add(mContext, RouteSearchParams.getInstance().getTo().name);
		}

		// 若有一方选点位置是当前位置
		if (RouteSearchParams.getInstance().getFromType() == RouteSearchParams.MY_LOCATION
				|| RouteSearchParams.getInstance().getToType() == RouteSearchParams.MY_LOCATION) {
			LocationResult result = LocationHelper.getInstance().getLastestResult();
			// A fix counts as unusable when it is missing, when either coordinate is exactly 0.0,
			// or when its status is non-zero. In that case the from input gets focus if it is my
			// location, otherwise the to input, and the search stops.
			if (result == null || result.latitude == 0.0 || result.longitude == 0.0 || result.status != 0) {
				// 当前位置无法获取提示
				Utils.showToast(mContext.getString(R.string.route_search_waiting_location), mContext);
				if (RouteSearchParams.getInstance().getFromType() == RouteSearchParams.MY_LOCATION) {
					onFromInputFocused();
				} else if (RouteSearchParams.getInstance().getToType() == RouteSearchParams.MY_LOCATION) {
					onToInputFocused();
				}
				return;
			} else {
				if (RouteSearchParams.getInstance().getFromType() == RouteSearchParams.MY_LOCATION) {
					Poi poi = new Poi();
					poi.name = StringUtil.isEmpty(result.locName) ? mContext.getString(R.string.my_location)
							: result.locName;
					poi.addr = result.locAddr;
					// Degrees become integer microdegrees by truncation, e.g. latitude 39.9123456
					// becomes 39912345.
					poi.point = new GeoPoint((int) (result.latitude * 1e6), (int) (result.longitude * 1e6));
					RouteSearchParams.getInstance().changeFromInfo(RouteSearchParams.MY_LOCATION, poi);
				}
				if (RouteSearchParams.getInstance().getToType() == RouteSearchParams.MY_LOCATION) {
					Poi poi = new Poi();
					poi.name = StringUtil.isEmpty(result.locName) ? mContext.getString(R.string.my_location)
							: result.locName;
					poi.addr = result.locAddr;
					poi.point = new GeoPoint((int) (result.latitude * 1e6), (int) (result.longitude * 1e6));
					RouteSearchParams.getInstance().changeToInfo(RouteSearchParams.MY_LOCATION, poi);
				}
				// Called once even when both endpoints are the user's location.
				onRouteEndConfirmed();
			}
		}

		// An endpoint still without coordinates is marked INPUT, so it is not handled as a map
		// pick or as my location below.
		if (RouteSearchParams.getInstance().getFrom().point == null) {
			RouteSearchParams.getInstance().setFromType(RouteSearchParams.INPUT);
		}
		if (RouteSearchParams.getInstance().getTo().point == null) {
			RouteSearchParams.getInstance().setToType(RouteSearchParams.INPUT);
		}

		if (RouteSearchParams.getInstance().isTooNear()) {
			Utils.showToast(mContext.getString(R.string.route_error_same_cannotsearch), mContext);
		} else {
			// The dialog is shown before any request, and each early return below dismisses it
			// through its own task.
			mContext.runOnUiThread(new ShowRouteDialogTask(this));

			// 地图选点的情况下发送逆地理编码请求
			if (RouteSearchParams.getInstance().getFromType() == RouteSearchParams.POINT_ON_MAP) {
				// Only one reverse geocode is sent, for the from point first; the route search
				// itself is not started from here in that case.
				PositionSearcher.getInstance().searchPosition(RouteSearchParams.getInstance().getFrom().point,
						new PoiPickResultObserver(this, true));
			} else if (RouteSearchParams.getInstance().getToType() == RouteSearchParams.POINT_ON_MAP) {
				PositionSearcher.getInstance().searchPosition(RouteSearchParams.getInstance().getTo().point,
						new PoiPickResultObserver(this, false));
			} else {
				// For search type 0, a trip between two different non-empty cities is refused, and
				// so is either city when CityDataManager reports it has no bus-line data.
				if (RouteSearchParams.getInstance().getType() == 0) {
					String fromCity = RouteSearchParams.getInstance().getFromCity();
					String toCity = RouteSearchParams.getInstance().getToCity();

					if (!StringUtil.isEmpty(toCity) && !StringUtil.isEmpty(fromCity) && !toCity.equals(fromCity)) {
						Utils.showToast(mContext.getString(R.string.route_error_coach_cross_city), mContext);
						mContext.runOnUiThread(new DismissRouteDialogTask(this));
						return;
					}

					// 选中的城市不存在交通图时进行出错提示
					if (!StringUtil.isEmpty(fromCity) && !CityDataManager.getInstance().isCityHasBusline(fromCity)) {
						Utils.showToast(mContext.getString(R.string.route_error_no_coach_line), mContext);
						mContext.runOnUiThread(new DismissRouteDialogOnCancelTask(this));
						return;
					}
					if (!StringUtil.isEmpty(toCity) && !CityDataManager.getInstance().isCityHasBusline(toCity)) {
						Utils.showToast(mContext.getString(R.string.route_error_no_coach_line), mContext);
						mContext.runOnUiThread(new DismissRouteDialogOnErrorTask(this));
						return;
					}
				}

				// The single searchObserver instance is registered on every search before the
				// request goes out.
				RouteSearcher.getInstance().registerObserver(searchObserver);

				String netType = SystemUtil.getNetType();
				// These defaults (angle -1, speed 0, accuracy 0) are sent when the context is not
				// MapActivity or has no location overlay.
				float useAngle = -1;
				float locationSpeed = 0;
				int locationAccuracy = 0;
				if (mContext instanceof MapActivity) {
					GLLocationOverlay locationOverlay = (GLLocationOverlay) ((MapActivity) mContext).mapView
							.getOverlay(GLLocationOverlay.class.getName());
					if (locationOverlay != null) {
						useAngle = locationOverlay.getAngle();
						locationSpeed = locationOverlay.getLocationSpeed();
						locationAccuracy = (int) locationOverlay.getAccuracy();
					}
				}
				RouteSearcher.getInstance().searchRoutes(false, useAngle, locationAccuracy, netType, locationSpeed);
			}
		}
	}

	RouteSearchResultObserver searchObserver = new RouteSearchResultObserver(this);

	/**
	 * Builds the dialog once per context, with a cancel button and a key listener. The title is
	 * set on every call: the re-searching text when RouteUtil.fromSearchType is 3, the normal
	 * searching text otherwise.
	 */
	final CustomerProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(mContext);
			progressDialog.setTitle(R.string.progress_status_route_searching);
			progressDialog.getNegativeButton().setOnClickListener(new CancelRouteSearchClickListener(this));
			progressDialog.setOnKeyListener(new NoOpDialogKeyListener(this));
		}
		if (RouteUtil.fromSearchType != 3) {
			progressDialog.setTitle(R.string.progress_status_route_searching);
		} else {
			progressDialog.setTitle(R.string.progress_status_route_re_searching);
		}
		return progressDialog;
	}
}
