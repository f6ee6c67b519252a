/*
 * Backs the nearby gas station search screen. The view calls updateStationInfoList for a new
 * keyword, or loadMore for the next page. Each call sends GetStationsNearbyCommand, whose reply
 * goes to StationListCallback along with the load-more flag. This class resets the package-visible
 * paging fields but never advances them. getRecommendGas separately requests stations near the
 * last location fix.
 */
package com.tencent.ixladex.oilprices.controller;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.oilprices.net.GetRecommendGasCommand;
import com.tencent.ixladex.oilprices.net.GetStationsNearbyCommand;
import com.tencent.ixladex.oilprices.state.MapStateSearchStationNearby;
import com.tencent.ixladex.oilprices.view.SearchStationNearbyView;

import java.util.ArrayList;

import ixladex.gpc_gas_station_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_poi_res_t;

public class SearchStationNearbyController {
	private static final String TAG = SearchStationNearbyController.class.getSimpleName();
	MapActivity activity;
	SearchStationNearbyView view;
	private MapStateSearchStationNearby state;
	private String keyword;
	ArrayList<sps_poi_info_t> stationList = new ArrayList<sps_poi_info_t>();
	int pageOffset = 0;
	boolean loading = false;
	boolean noMoreData = false;
	int totalCount = 0;

	public SearchStationNearbyController(MapActivity activity,
			MapStateSearchStationNearby searchStationNearby) {
		this.activity = activity;
		view = new SearchStationNearbyView(activity, this);
		state = searchStationNearby;
	}

	public View getView() {
		return view.createView();
	}

	public void goToBackState() {
		if (state != null) {
			state.goToBackState();
		}
	}

	public void gotoReportState(sps_poi_info_t poiInfo) {
		if (state != null) {
			state.gotoReportState(poiInfo);
		}
	}

	public void gotoReportState(gpc_gas_station_t item) {
		if (state != null) {
			state.gotoReportState(item);
		}
	}

	/**
	 * The loading flag blocks a second page request while one is pending. In this class only a
	 * fresh search clears it.
	 */
	public void loadMore() {
		if (loading) {
			return;
		}
		loading = true;
		view.showListViewFooterLoading();
		updateStationInfoList(keyword, true);
	}

	/**
	 * With loadmore false it starts over: stores the keyword, clears the list and paging fields
	 * and hides the keyboard. Both paths ask for 10 results from pageOffset in the current city.
	 * loadMore passes the stored keyword back in.
	 */
	public void updateStationInfoList(String keyword, boolean loadmore) {
		if (!loadmore) {
			this.keyword = keyword;
			stationList.clear();
			activity.hideSoftKeyboard();
			pageOffset = 0;
			loading = false;
			noMoreData = false;
			totalCount = 0;
		}
		GetStationsNearbyCommand getCommand = new GetStationsNearbyCommand(
				pageOffset, 10, keyword, getCurrentCity(), 1, "加油站");
		getCommand.setCallback(new StationListCallback(this, loadmore));
		getCommand.execute();
	}

	/**
	 * Returns null for a null result, otherwise the reply's own list.
	 */
	public ArrayList<sps_poi_info_t> parse(sps_poi_res_t result) {
		ArrayList<sps_poi_info_t> poilist = null;
		if (result == null) {
			return poilist;
		}
		poilist = result.getPoi_infos();
		return poilist;
	}

	public ArrayList<sps_poi_info_t> getStationList() {
		return stationList;
	}

	/**
	 * Returns the static current city from MapController; the local controller variable is never
	 * used.
	 */
	public String getCurrentCity() {
		MapController controller = activity.mapView.controller;
		return MapController.getCurCity();
	}

	/**
	 * Nothing is sent when there is no location fix yet.
	 */
	public void getRecommendGas() {
		LocationResult mAnchor = LocationHelper.getInstance()
				.getLastestResult();
		if (mAnchor != null) {
			GetRecommendGasCommand getCommand = new GetRecommendGasCommand(
					mAnchor.latitude, mAnchor.longitude, getCurrentCity());
			getCommand.setCallback(new RecommendCallback(this));
			getCommand.execute();
		}
	}
}
