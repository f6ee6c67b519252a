/*
 * Followed-stations list state. A StationConcernedController builds the view and fills it, and
 * isSubStation tells it whether to show secondary prices. Opening a station creates a
 * MapStatePoiDetail with this state as its back state, which can later set isSubStation through
 * refreshBackDetail. The back key first closes an open setting view.
 */
package com.tencent.ixladex.oilprices.state;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.controller.StationConcernedController;

import java.util.ArrayList;

import ixladex.gpc_gas_station_basic_t;
import ixladex.sps_gas_price_t;

public class MapStateStationConcerned extends MapState {

	private StationConcernedController controller;

	private View contentView;

	private MapState backState;
	
	/**
	 * Public so a detail state can set it; it is read on each populate.
	 */
	public boolean isSubStation = false;// 是否显示次要油价

	public MapStateStationConcerned(MapActivity mapActivity, MapState back) {
		super(mapActivity);
		backState = back;
		controller = new StationConcernedController(mMapActivity, this);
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
	public boolean switchFullScreen() {
		return false;
	}
	
	/**
	 * 跳转到详情
	 * 
	 * @param basicInfo
	 */
	public void setMapStateOilStationDetail(gpc_gas_station_basic_t basicInfo) {
		MapStatePoiDetail state = new MapStatePoiDetail(mMapActivity, this,
				1, null, basicInfo);
		mMapActivity.setState(state);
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

	@Override
	public void onBackKey() {
		if (!controller.removeSettingView()) {

			goToBackState();
		}
	}

	@Override
	public void populate() {
		if (contentView != null) {
			contentView.requestFocus();
		}
		controller.populate(isSubStation);
	}

	@Override
	public void layoutAnimate(View view) {
		super.layoutAnimate(view);
		Animation animation = AnimationUtils.loadAnimation(mMapActivity,
				R.anim.layout_back_contract);
		// The content view is cast to ViewGroup; only its first child runs the contracting
		// animation, and nothing runs when it has no children.
		ViewGroup mViewGroup = (ViewGroup) contentView;
		if (mViewGroup != null) {
			if (mViewGroup.getChildCount() > 0) {
				mViewGroup.getChildAt(0).startAnimation(animation);
			}
		}
	}
	
	public void refreshFromDetail(ArrayList<sps_gas_price_t> gasPrice) {
		controller.refreshFromDetail(gasPrice);
	}
	
}
