/*
 * Nearby-station list state opened from a report state. Picking a station passes it back to that
 * state and reopens it. The view from SearchStationNearbyController is built once and reused, and
 * the keyboard is hidden on each exit.
 */
package com.tencent.ixladex.oilprices.state;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.oilprices.controller.SearchStationNearbyController;

import ixladex.gpc_gas_station_t;
import ixladex.sps_poi_info_t;

public class MapStateSearchStationNearby extends MapState {
	private SearchStationNearbyController controller;
	private View contentView;
	private MapState backState;

	public MapStateSearchStationNearby(MapActivity mapActivity,
			MapState backState) {
		super(mapActivity);
		controller = new SearchStationNearbyController(mMapActivity, this);
		contentView = controller.getView();
		this.backState = backState;
	}

	@Override
	public View inflateContentView(int layout) {
		if (this.contentView == null) {
			this.contentView = this.controller.getView();
		}
		return this.contentView;
	}

	@Override
	public void populate() {
	}

	public void goToBackState() {
		if (backState != null) {
			mMapActivity.hideSoftKeyboard();
			mMapActivity.setState(backState);
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	public void gotoReportState(sps_poi_info_t stationInfo) {
		mMapActivity.hideSoftKeyboard();
		// The back state is cast to MapStateOilReport, so this state must be created with a report
		// state as its back state, as gotoStationSearchState does.
		if (backState != null) {
			((MapStateOilReport) backState).refreshViewWithData(stationInfo);			
		}
		mMapActivity.setState(backState);
	}

	public void gotoReportState(gpc_gas_station_t station) {
		mMapActivity.hideSoftKeyboard();
		if (backState != null) {
			((MapStateOilReport) backState).refreshViewWithData(station);
		}
		mMapActivity.setState(backState);
	}

	@Override
	public void onBackKey() {
		goToBackState();
	}

	/**
	 * Tells callers whether this list was opened with a state to return to.
	 */
	public boolean isBackStateNull() {
		return backState == null;
	}
}
