/*
 * State for subscribing to price change alerts, with its view built once by a
 * SubscribePriceChangeController. It may carry a selected station from a Bundle and returns to the
 * state it was opened from. The one-argument goToBackState, used after a report, marks the back
 * state to show secondary prices before reopening it.
 */
package com.tencent.ixladex.oilprices.state;

import android.os.Bundle;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.oilprices.controller.SubscribePriceChangeController;

import ixladex.sps_poi_info_t;

/**
 * 订阅油价涨跌信息状态类
 * 
 */
public class MapStateSubscribePriceChange extends MapState {

	private SubscribePriceChangeController controller;
	private View contentView;
	private MapState backState;
	/**
	 * Set only by the Bundle constructor from key "stationInfo", and null when that key is absent.
	 */
	private sps_poi_info_t stationInfo;// 当前选中加油站

	public MapStateSubscribePriceChange(MapActivity mapActivity,
			MapState stationConcerned) {
		super(mapActivity);
		controller = new SubscribePriceChangeController(mMapActivity, this);
		contentView = controller.getView();
		this.backState = stationConcerned;
	}

	public MapStateSubscribePriceChange(MapActivity mapActivity,
			MapState bundle, Bundle bd) {
		super(mapActivity);
		backState = bundle;
		if (bd != null) {
			stationInfo = (sps_poi_info_t) bd.get("stationInfo");
		}
		controller = new SubscribePriceChangeController(mMapActivity, this);
		contentView = controller.getView();
	}

	@Override
	public View inflateContentView(int layout) {
		if (this.contentView == null) {
			this.contentView = controller.getView();
		}
		return this.contentView;
	}

	@Override
	public void populate() {
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	/**
	 * 返回到加油站列表
	 */
	public void goToBackState() {
		if (backState != null) {
			mMapActivity.hideSoftKeyboard();
			mMapActivity.setState(backState);
		}
	}

	/**
	 * 返回到加油站（汇报后）
	 * 
	 * @param stationInfo
	 */
	public void goToBackState(sps_poi_info_t stationInfo) {
		if (backState != null) {
			mMapActivity.hideSoftKeyboard();
			((MapStatePoiDetail) backState).isSubStation = true;
			mMapActivity.setState(backState);
		}
	}

	@Override
	public void onBackKey() {
		goToBackState();
	}

	/**
	 * 当前选中加油站
	 */
	public sps_poi_info_t getStationInfo() {
		return this.stationInfo;
	}
}
