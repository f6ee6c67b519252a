/*
 * Drives a gas station detail screen on the map. It builds the station's Poi either from a search
 * detail reply or from a basic station record, hides the normal map overlays, draws one station
 * marker and animates the map so the station sits in a chosen screen region. PoiDetailView calls
 * back into it to open the report, subscription, nearby and collect screens, and to send network
 * commands whose replies go to callback objects that hold this controller. poi and mPoiId are set
 * only by loadPoiInfo, reached through initTypeData; most methods that need them return or show a
 * toast until then. showOverlays and relaseData turn back on the overlays that were hidden on
 * entry.
 */
package com.tencent.ixladex.oilprices.controller;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.oilprices.net.AddOilStationCommand;
import com.tencent.ixladex.oilprices.net.DelSubStationCommand;
import com.tencent.ixladex.oilprices.net.GetOilDetialCommand;
import com.tencent.ixladex.oilprices.net.SupportCommentCommand;
import com.tencent.ixladex.oilprices.state.MapStateAllOilReport;
import com.tencent.ixladex.oilprices.state.MapStateOilReport;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.oilprices.state.MapStateSubscribePriceChange;
import com.tencent.ixladex.oilprices.view.PoiDetailView;
import com.tencent.ixladex.peccancy.ui.GLPeccanyPointOverlay;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.ui.MapStatePoiNearby;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRect;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_gas_station_extra_t;
import ixladex.gpc_our_gas_report_t;
import ixladex.sps_dt_res_t;
import ixladex.sps_gas_info_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

public class PoiDetailController {
	/**
	 * Entry source codes passed in as fromType. initTypeData, hideMapOverlays, distanceFormat and
	 * rafreshPoint compare formType against them by value.
	 */
	public static int FORM_POI_LIST_TYPE = 0;
	public static int FORM_SUB_OIL_STATION = 1;
	public static int FORM_MARKER_TYPE = 2;
	public static int FROM_LONG_PRESS_MARKER_TYPE = 3;
	public static int FROM_PUSH_OIL_STATION = 4;
	MapActivity activity;
	PoiDetailView view;
	MapStatePoiDetail state;
	MapStatePoiList listState;
	/**
	 * Detail reply given at construction. Every reader checks it and its nested poi, gas and price
	 * parts for null before use.
	 */
	sps_dt_res_t detailResult;
	private Poi poi;

	private int formType;
	private gpc_gas_station_basic_t stationBasic;
	private GLPeccanyPointOverlay overlay;

	/**
	 * Cleared by the first populate call, so only later calls redraw the marker and recenter the
	 * map.
	 */
	private boolean firstLoad = true;

	private Handler handler = new Handler();

	boolean fromPoiList = false;
	
	public String mPoiId;
	
	/**
	 * Report count taken from the detail reply and raised locally by incrementReportCount.
	 * gotoAllOilReport shows a toast instead of navigating while it is zero or less.
	 */
	public int  mTotalReport;

	/**
	 * Wall clock millis of the last no-report toast, used to drop repeat toasts.
	 */
	private long lastToastTime = 0;

	private int screenHeight;
	
	/**
	 * Scale level and GL scale captured when the controller is built, then passed to every
	 * animateToBound call.
	 */
	private Pair<Integer, Double> scaleLevels = new Pair<Integer, Double>();
	
	/**
	 * Half-width in degrees of the box drawn around the station when recentering; 0.02 gives a
	 * square 0.04 degrees on a side.
	 */
	private double boundDelta = 0.02;
	
	/**
	 * The close and open center values are filled by initCenterOffsets. Close uses the upper 40%
	 * of the screen; open uses the map height above the bottom margin.
	 */
	private int closeCenterX;
	
	private int closeCenterY;
	
	private int openCenterX;

	private int openCenterY;
	

	/**
	 * Fixed two decimals, so 7.5 prints as 7.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	private ArrayList<gpc_our_gas_report_t> gasReports;

	/**
	 * Creates no view and sets no map state, so state stays null and the navigation methods
	 * guarded by it return without acting. formType keeps its default of 0, the same value as
	 * FORM_POI_LIST_TYPE.
	 */
	public PoiDetailController(MapActivity activity,
			MapStatePoiList listState, boolean fromPoiList, sps_dt_res_t result) {
		this.detailResult = result;
		this.activity = activity;
		this.fromPoiList = fromPoiList;
		this.listState = listState;
	}

	/**
	 * Captures the map scale before anything moves the map, so later recentering keeps this zoom.
	 * The center offsets are computed before the view is built. The parameter named listState is
	 * the detail state stored in state.
	 */
	public PoiDetailController(MapActivity activity,
			MapStatePoiDetail listState, int fromType, sps_dt_res_t result,
			gpc_gas_station_basic_t stationBasic) {
		this.stationBasic = stationBasic;
		this.formType = fromType;
		this.detailResult = result;
		this.activity = activity;
		this.scaleLevels.first = this.activity.mapView.controller.getScaleLevel();
		this.scaleLevels.second = this.activity.mapView.controller.getGlScale();
		initCenterOffsets();
		view = new PoiDetailView(activity, this, formType);
		state = listState;
	}

	/**
	 * On the first call it only refreshes the collect button and clears firstLoad. On later calls
	 * it also resets rotation and skew, hides the overlays, replaces the station marker with a new
	 * one and recenters in the close position.
	 */
	public void populate() {
	    
		if (view != null) {
			view.refreshCollectButton();
		}
		if (!firstLoad) {
			activity.stopMapViewMove();
			activity.mapView.controller.setRotateAndSkewByAction(0, 0, true);
			hideMapOverlays();
			
			// Drops the marker registered under this class name before adding a fresh one.
			activity.mapView.removeOverlay(GLPeccanyPointOverlay.class
					.getName());

			GLPeccanyPointOverlay pointOverlay = new GLPeccanyPointOverlay(activity.mapView, poi);
			pointOverlay.setOverlayBitmap(R.drawable.station_icon);
			pointOverlay.setFoucs(false);
			pointOverlay.setVisible(true);
			pointOverlay.populate();
			activity.mapView.addOverlay(pointOverlay);
			closeCenter();
		}

		firstLoad = false;
	}

	/**
	 * A POI list entry takes its base info from detailResult. Marker, subscription, long-press and
	 * push entries build one from stationBasic. Both paths then request the full detail, except a
	 * long-press entry.
	 */
	public void initTypeData() {
		activity.stopMapViewMove();
		activity.mapView.controller.setRotateAndSkewByAction(0, 0, true);
		hideMapOverlays();
		if (formType == FORM_POI_LIST_TYPE) {
			if (detailResult != null) {
				sps_poi_info_t poiInfo = detailResult.getPoi_info();

				sps_poi_base_info_t baseInfo = poiInfo != null ? poiInfo.getPoi_base_info() : null;

				if (baseInfo != null) {
					loadPoiInfo(baseInfo, false);
					view.initBaseInfo(baseInfo);
				}

				requestPoiDetail();
			}
		}else if(formType==FORM_MARKER_TYPE||formType==FORM_SUB_OIL_STATION||formType==FROM_LONG_PRESS_MARKER_TYPE||formType==FROM_PUSH_OIL_STATION){
			if(stationBasic!=null){
				mPoiId = stationBasic.getPoi_id();
				// The int cast truncates the station distance to whole units, the same units
				// distanceFormat prints as meters below 1000.
				sps_poi_base_info_t baseInfo = new sps_poi_base_info_t(
					mPoiId, 
					stationBasic.getStation_name(),
					stationBasic.getTel(), 
					stationBasic.getAddress(), 
					null, 
					stationBasic.getLng(), 
					stationBasic.getLat(),
					stationBasic.getCity(),
					stationBasic.getAdcode(),
					1,
					(int) stationBasic.getDistance(),
					0
				);
				// Only the subscription entry makes loadPoiInfo draw its own marker and schedule
				// the open-center animation.
				loadPoiInfo(baseInfo,formType==FORM_SUB_OIL_STATION);
				view.initBaseInfo(baseInfo);
				
				if (formType!=FROM_LONG_PRESS_MARKER_TYPE){//长按地图Marker，则不需要重新 请求
					requestPoiDetail();
				}
			}

		}
	}

	/**
	 * The base container is hidden only for a subscription entry, but showOverlays shows it again
	 * for every entry type.
	 */
	private void hideMapOverlays() {
		if (formType == FORM_SUB_OIL_STATION) {
			activity.hideBaseContainer();
		}
		activity.mapView.setOverlaysVisible(false);
		// 隐藏关注点覆盖层
		GLEventOverlay old = (GLEventOverlay) activity.mapView
				.getOverlay(GLEventOverlay.class.getName());
		if (old != null) {
			old.setVisible(false);
		}
	}

	/**
	 * Removes the marker held in overlay, which only loadPoiInfo assigns, then turns the map
	 * overlays back on.
	 */
	public void showOverlays() {
		activity.showBaseContainer();
		if (overlay != null) {
			activity.mapView.removeOverlay(overlay);
		}
		activity.mapView.setOverlaysVisible(true);
		// 展示关注点覆盖层
		GLEventOverlay old = (GLEventOverlay) activity.mapView
				.getOverlay(GLEventOverlay.class.getName());
		if (old != null) {
			old.setVisible(true);
		}
	}

	/**
	 * Uses MapView's static size when both dimensions are set, otherwise the view's measured size;
	 * screen height falls back to the decor view. Example: a 2000 px screen gives closeCenterY =
	 * 800 / 2 = 400, and a 1800 px map with a 200 px margin gives openCenterY = 800.
	 */
	private void initCenterOffsets() {
		int mapHeight = 0;
		int mapWidth = 0;
		if (MapView.MAP_HEIGHT > 0 && MapView.MAP_WIDTH > 0) {
			mapHeight = MapView.MAP_HEIGHT;
			mapWidth = MapView.MAP_WIDTH;
		} else {
			mapHeight = activity.mapView.getHeight();
			mapWidth = activity.mapView.getWidth();
		}

		if (activity.mScreenHeight <= 0) {
			screenHeight = activity.getWindow().getDecorView().getHeight();
		} else {
			screenHeight = activity.mScreenHeight;
		}
		int resheight = activity.getResources().getDimensionPixelSize(
				R.dimen.map_normal_bottom_myposition_bottom_margin);
		closeCenterX = mapWidth / 2;
		closeCenterY = (int)(screenHeight*0.4) / 2;
		openCenterX = mapWidth / 2;
		openCenterY = (mapHeight - resheight) / 2;
	}

	/**
	 * Fills poi from the base info, scaling coordinates to microdegrees (latitude 22.5 becomes
	 * 22500000) and storing the distance as text. When isClose is true it also adds the marker
	 * kept in overlay and posts OpenCenterRunnable after 200 ms.
	 */
	private void loadPoiInfo(sps_poi_base_info_t baseInfo, boolean isClose) {

		if (baseInfo != null) {
			mPoiId = baseInfo.getPoi_uid();
			double latitude = baseInfo.getLat();
			double longitude = baseInfo.getLon();
			GeoPoint point = new GeoPoint((int) (latitude * 1E6),
					(int) (longitude * 1E6));
			poi = new Poi();
			poi.uid = mPoiId;
			poi.name = baseInfo.getName();
			String suffix = "";
			// Appends a resource string to the name for orig_poi_type 1 or 2; any other type keeps
			// the plain name.
			if (1 == baseInfo.orig_poi_type) {
				suffix = activity.getString(R.string.salvo_used);
			} else if (2 == baseInfo.orig_poi_type) {
				suffix = activity.getString(R.string.poi_favorites);
			}
			poi.name = poi.name + suffix;
			poi.poiType = baseInfo.orig_poi_type;
			poi.addr = baseInfo.getAddr();
			poi.phone = baseInfo.getPhone();
			poi.classes = baseInfo.getClasses();
			poi.dis = String.valueOf(baseInfo.getDistance());
			poi.point = point;
			if (isClose) {
				overlay = new GLPeccanyPointOverlay(activity.mapView, poi);
				overlay.setOverlayBitmap(R.drawable.station_icon);
				overlay.setFoucs(false);
				overlay.setVisible(true);
				overlay.populate();
				activity.mapView.addOverlay(overlay);
				handler.postDelayed(new OpenCenterRunnable(this), 200);
			}
		}
	}

	/**
	 * Base info is shown whenever present. Prices, extra info, the nearby section, reports and the
	 * report entry appear only when poi_type is 1 and gas info exists; any other type gets only
	 * the nearby section. A null result, poi info or type-1 gas info ends the method early.
	 */
	public void initAllData() {
		if (detailResult == null) {
			return;
		}
		sps_poi_info_t poiInfo = detailResult.getPoi_info();
		if (poiInfo == null) {
			return;
		}

		int poitype = 0;

		sps_poi_base_info_t baseInfo = poiInfo.getPoi_base_info();

		if (baseInfo != null) {
			view.initBaseInfo(baseInfo);
			poitype = baseInfo.getPoi_type();

		}

		if (poitype == 1) {
			sps_gas_info_t gasInfo = poiInfo.getGas_info();
			if (gasInfo == null) {
				return;
			}
			ArrayList<sps_gas_price_t> priceList = gasInfo.getPrice_info();
			view.initSubscribeInfo(priceList);

			gpc_gas_station_extra_t extra = gasInfo.getGas_station_extra();
			view.initExtraInfo(extra);
			view.iniSearchNearbyInfo();

			// Overwrites any local increments with the server's count.
			mTotalReport = gasInfo.getOur_gas_report_count();
			
			gasReports = gasInfo.getOur_gas_report();

			view.initReportInfo(mTotalReport, gasReports);
			view.initPriceReportEntry();
		} else {
			view.iniSearchNearbyInfo();
		}

	}

	public View getView() {
		return view.createView();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onPause() {
		if (view != null) {
			view.onPause();
		}
	}

	public void onResume() {
		if (view != null) {
			view.onResume();
			view.refreshCollectButton();
		}
	}

	/**
	 * Hands the whole poi info to the report state as a serializable under "stationInfo". It does
	 * nothing without a state, a result or poi info.
	 */
	public void gotoOilReport() {
		if (state == null) {
			return;
		}
		if (this.detailResult == null) {
			return;
		}
		sps_poi_info_t poiInfo = this.detailResult.getPoi_info();
		if (poiInfo == null) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("stationInfo", poiInfo);
		MapStateOilReport reportState = new MapStateOilReport(activity, state,
				bundle);
		activity.setState(reportState);
	}

	public void gotoAllOilReport() {
		if (this.mTotalReport <= 0) {
			showNoReportToast();
		} else {
			if (state == null) {
				return;
			}
			MapStateAllOilReport reportState = new MapStateAllOilReport(
					activity, state,this.mPoiId);
			activity.setState(reportState);
		}
	}

	/**
	 * Shows at most one toast per 3 second window. Example: taps at t, t+2000 and t+3500 ms show a
	 * toast at t and at t+3500 only.
	 */
	private void showNoReportToast() {
		long now = System.currentTimeMillis();
		if (now - lastToastTime > 3000) {
			lastToastTime = now;
			String text = "暂无上报，赶快上报油价抢沙发吧";
			ToastHelper.showCustomToast(activity, text, 1 * 1000);
		}
	}

	public void gotoSubOil() {
		if (state == null) {
			return;
		}
		if (detailResult==null){
			return;
		}
		sps_poi_info_t poiInfo = detailResult.getPoi_info();
		if (poiInfo == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("stationInfo", poiInfo);
		MapStateSubscribePriceChange subState = new MapStateSubscribePriceChange(
				activity, state,bundle);
		activity.setState(subState);
	}


	/**
	 * Overlays are restored before the state check on poi. When poi is null they stay shown and a
	 * location-failed toast appears instead of navigating.
	 */
	public void gotoPoiNearby() {
		if (state == null) {
			return;
		}
		showOverlays();
		MapStatePoiNearby poiNearby = new MapStatePoiNearby(activity, false,
				state, false);
		if (poi != null) {
			poiNearby.setSelectPoi(poi);
			activity.setState(poiNearby);
		} else {
			ToastHelper.showCustomToast(activity,
					activity.getString(R.string.get_location_failed), Toast.LENGTH_LONG);
		}
	}

	public void gotoPoiSearch(int type) {
		if (state == null) {
			return;
		}
	}

	public void gotoPhoneCall(String phoneNumber) {
		if (state == null) {
			return;
		}
	}

	public void gotoSearchNearby(String content) {
		if (state == null) {
			return;
		}
	}

	public void goToBackState() {
		if (state != null) {
			state.onBackKey();
		}
	}

	/**
	 * Builds a box of plus or minus boundDelta around poi in longitude, latitude order and
	 * animates to it with the close center values and their doubles, keeping the saved scale.
	 * Example: a station at longitude 116.3, latitude 39.9 gives 116.28 to 116.32 by 39.88 to
	 * 39.92.
	 */
	public void closeCenter() {
		if (poi == null) {
			return;
		}
		if (poi.point == null) {
			return;
		}
		
		MyRect rect = new MyRect(poi.point.getLongitudeE6() / 1e6 - boundDelta,
				poi.point.getLatitudeE6() / 1e6 - boundDelta, poi.point
						.getLongitudeE6() / 1e6 + boundDelta, poi.point
						.getLatitudeE6() / 1e6 + boundDelta);
		Log.d("jdoe","mapVisualCenterGspx1="+closeCenterX+", mapVisualCenterGspy1="+closeCenterY);
		activity.mapView.controller.animateToBound(rect, closeCenterX,
				closeCenterY, closeCenterX*2, closeCenterY*2,scaleLevels);
	}

	/**
	 * Uses the same box as closeCenter with the open center values. OpenCenterRunnable triggers it
	 * after loadPoiInfo adds a subscription marker.
	 */
	public void openCenter() {
		if (poi == null) {
			return;
		}
		if (poi.point == null) {
			return;
		}
		MyRect rect = new MyRect(poi.point.getLongitudeE6() / 1e6 - boundDelta,
				poi.point.getLatitudeE6() / 1e6 - boundDelta, poi.point
						.getLongitudeE6() / 1e6 + boundDelta, poi.point
						.getLatitudeE6() / 1e6 + boundDelta);
		Log.d("jdoe","mapVisualCenterGspx2="+openCenterX+", mapVisualCenterGspy2="+openCenterY);
		activity.mapView.controller.animateToBound(rect, openCenterX,
				openCenterY, openCenterX*2, openCenterY*2,scaleLevels);
	}

	public String distanceFormat(int distance) {
		// When a POI is loaded, the distance is recomputed from the last location fix if the given
		// value is not positive, or always for the POI list type. The fix is used only when both
		// coordinates are positive.
		if ((distance <= 0 || formType == FORM_POI_LIST_TYPE) && poi != null) {
			LocationResult mAnchor = LocationHelper.getInstance()
					.getLastestResult();
			GeoPoint pt = poi.point;
			if (mAnchor != null && mAnchor.latitude > 0
					&& mAnchor.longitude > 0 && pt != null && pt.getLat() > 0
					&& pt.getLng() > 0) {
				distance = (int) Utils.distanceByHaversine(mAnchor.longitude,
						mAnchor.latitude, pt.getLng(), pt.getLat());
			}
		}
		// A distance that is still zero or less after recomputation shows the unknown text.
		if (distance <= 0) {
			return activity.getString(R.string.unknown_text);
		}
		StringBuilder sb = new StringBuilder();
		Resources res = activity.getResources();
		DecimalFormat df;
		// Whole meters below 1000. Above that it prints kilometers with one decimal up to 100 km
		// and none beyond, e.g. 2340 gives 2.3 and 123456 gives 123.
		if (distance < 1000) {
			sb.append(String.format("%s%s", distance,
					res.getString(R.string.meter)));
		} else {
			double data = distance / 1000.0;
			if (100.0 < data) {
				df = new DecimalFormat("#");
			} else {
				df = new DecimalFormat("#.#");
			}
			sb.append(String.format("%s%s", df.format(data),
					res.getString(R.string.kilometer)));
		}
		return sb.toString();
	}

	/**
	 * Does nothing without a poi id and shows the network error view when offline. Otherwise it
	 * shows loading and sends the detail command, whose reply goes to PoiDetailCallback.
	 */
	public void requestPoiDetail() {
		if (TextUtils.isEmpty(this.mPoiId)) {
			return;
		}
		if (!NetUtil.isNetAvailable()) {
			view.errorNetLoading();
			return;
		}
		view.startLoading();
		GetOilDetialCommand command = new GetOilDetialCommand(this.mPoiId);
		command.setCallback(new PoiDetailCallback(this));
		command.execute();
	}

	public void calculateRoad() {
		if (poi != null) {
			activity.modifyNavEnd(poi);
		}
	}

	/**
	 * Teardown: restores the overlays hidden on entry, then lets the view release its data.
	 */
	public void relaseData() {
		showOverlays();
		if (view != null) {
			view.relaseData();
		}
	}

	/**
	 * The count goes up before the null checks, so a report is counted even when the reply has no
	 * price info to show.
	 */
	public void refreshReport(sps_poi_info_t poiInfo) {
		this.incrementReportCount();
		if (poiInfo == null) {
			return;
		}
		sps_gas_info_t gasInfo = poiInfo.getGas_info();
		if (gasInfo == null) {
			return;
		}
		ArrayList<sps_gas_price_t> priceList = gasInfo.getPrice_info();
		view.refreshReportOil(priceList);
	}
	
	private void incrementReportCount(){
		this.mTotalReport ++ ;
		view.refreshReportCount(this.mTotalReport);
	}

	/**
	 * Opens the dialer with the number filled in rather than placing the call. Any exception from
	 * starting the activity is caught and ignored.
	 */
	public void callPhone(String phoneNumber) {
		try {
			if (phoneNumber != null) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + phoneNumber));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Acts only for a subscription entry: replaces the station marker and recenters in the close
	 * position.
	 */
	public void rafreshPoint() {
		if (formType == FORM_SUB_OIL_STATION && poi != null) {
			activity.mapView.removeOverlay(GLPeccanyPointOverlay.class
					.getName());

			GLPeccanyPointOverlay temp = new GLPeccanyPointOverlay(
					activity.mapView, poi);
			temp.setOverlayBitmap(R.drawable.station_icon);
			temp.setFoucs(false);
			temp.setVisible(true);
			temp.populate();
			activity.mapView.addOverlay(temp);
			closeCenter();
		}
	}

	/**
	 * Without a poi, a toast replaces navigation. Otherwise the static flag on
	 * SaveCommonPlaceActivity is set before its intent is built and started.
	 */
	public void gotoCollect() {
		if (poi == null) {
			String text = activity.getResources().getString(R.string.setplace_nolocation);
			Utils.showToast(text, activity);
			return;
		}
		
		QRouteFastEntryInfo info = new QRouteFastEntryInfo(poi, 5, true);
		SaveCommonPlaceActivity.sFromMapStatePoiDetail = true;
		Intent intent = SaveCommonPlaceActivity.getIntent2Me(info);
		activity.startActivity(intent);
	}
	
	final void refreshBackDetail(){
		state.refreshBackDetail(true);
	}

	public String formatPrice(double price) {
		return priceFormat.format(price);
	}

	/**
	 * Collects the gas type id of every price entry and skips null entries or entries without a
	 * price. Nothing is sent when there is no base info or no id was found, such as a station with
	 * an empty price list. The station is sent with distance 0.0, and the reply goes to
	 * SubscribeCallback.
	 */
	public void addUserOilStation() {
		ArrayList<Integer> oilIds = new ArrayList<Integer>();
		if (detailResult != null && detailResult.getPoi_info() != null
				&& detailResult.getPoi_info().getGas_info() != null
				&& detailResult.getPoi_info().getGas_info().getPrice_info()!=null) {
			ArrayList<sps_gas_price_t> allOils = detailResult.getPoi_info()
					.getGas_info().getPrice_info();

			if (allOils.size() > 0) {
				for (int i = 0; i < allOils.size(); i++) {
					sps_gas_price_t oil = allOils.get(i);
					if(oil!=null && oil.getPrice()!=null){
						oilIds.add(oil.getPrice().getGas_type_id());
					}
				}

			}
		}

		sps_poi_base_info_t baseInfo = null;
		if (detailResult != null
				&& detailResult.getPoi_info() != null) {
			baseInfo = detailResult.getPoi_info()
					.getPoi_base_info();
		}
        if(baseInfo!=null && oilIds!=null && oilIds.size()>0){
		gpc_gas_station_basic_t station = new gpc_gas_station_basic_t(
				baseInfo.getPoi_uid(), baseInfo.getName(),
				baseInfo.getAddr(), baseInfo.getLat(),
				baseInfo.getLon(), baseInfo.getCity(),
				baseInfo.getAdcode(), baseInfo.getPhone(), 0.0);
		Log.d("asmith", "baseInfo.getLat()"+baseInfo.getLat()+"baseInfo.getLon()"+baseInfo.getLon());
		AddOilStationCommand command  = new AddOilStationCommand();
		command.initData(station, oilIds);
		command.setCallback(new SubscribeCallback(this));
		command.execute();
        }
	}

	/**
	 * Unsubscribes by the base info's poi uid. When no uid can be read, the id stays empty and no
	 * command is sent.
	 */
	public void delUserOilStation() {
		String stationId = "";
		if (detailResult != null) {
			sps_poi_info_t poiinfo = detailResult
					.getPoi_info();
			if (poiinfo != null) {
				sps_poi_base_info_t baseInfo = poiinfo
						.getPoi_base_info();

				if (baseInfo != null) {
					stationId = baseInfo.getPoi_uid();
				}

			}
		}
		if (!"".equals(stationId)) {
			DelSubStationCommand command = new DelSubStationCommand(stationId);
			command.setCallback(new UnsubscribeCallback(this));
			command.execute();
		}
	}

	/**
	 * Sends a vote on the given comment under mPoiId; the reply goes to PoiReplyCallback.
	 */
	public void supportCommend(int commentId, boolean isSupport) {
		SupportCommentCommand command = new SupportCommentCommand(mPoiId,commentId,isSupport);
		command.setCallback(new PoiReplyCallback(this));
		command.execute();
	}

}
