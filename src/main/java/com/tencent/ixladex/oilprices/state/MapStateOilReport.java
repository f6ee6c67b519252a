/*
 * Report screen state for one gas station. It holds the state to return to, the station being
 * reported and, in one constructor, a ReportController that is closed on exit. The station comes
 * from a Bundle or later through refreshViewWithData, for example after gotoStationSearchState
 * opens a nearby-station list with this state as its back state. Leaving switches the soft input
 * mode to pan, hides the keyboard and, for a detail back state, passes the new station info to it.
 */
package com.tencent.ixladex.oilprices.state;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.oilprices.controller.OilReortController;
import com.tencent.ixladex.sns.controller.ReportController;

import ixladex.gpc_gas_station_t;
import ixladex.sps_poi_info_t;

/**
 * 汇报状态类
 * 
 * 
 */
public class MapStateOilReport extends MapState {

	private OilReortController controller;

	private View contentView;

	private MapState backState;// 返回到的状态类

	private sps_poi_info_t stationInfo;
	
	private ReportController mReportController;

	/**
	 * 构造函数,老数据汇报状态类
	 * 
	 * @param mapActivity
	 * @param bundle
	 */
	public MapStateOilReport(MapActivity mapActivity, MapState oilStationDetail,
			Bundle bundle) {
		super(mapActivity);
		backState = oilStationDetail;
		if (bundle != null) {
			// The Bundle value under "stationInfo" is cast to sps_poi_info_t; if the key is
			// absent, stationInfo stays null.
			stationInfo = (sps_poi_info_t) bundle.get("stationInfo");
		}
		controller = new OilReortController(mMapActivity, this);
		contentView = controller.getView();
	}

	public MapStateOilReport(MapActivity mapActivity, MapState oilStationDetail,ReportController reportController) {
		super(mapActivity);
		backState = oilStationDetail;		
		mReportController = reportController;
		controller = new OilReortController(mMapActivity, this);
		contentView = controller.getView();
	}
	
	public MapStateOilReport(MapActivity mapActivity, MapState oilStationDetail ) {
		super(mapActivity);
		backState = oilStationDetail;		
		controller = new OilReortController(mMapActivity, this);
		contentView = controller.getView();
	}	
	
	@Override
	public View inflateContentView(int layout) {
		if (this.contentView == null) {
			this.contentView = this.controller.getView();
		}
		return this.contentView;
	}

	@Override
	public void onRatationScreen(int layout) {
		super.onRatationScreen(layout);
		// Both calls return the same cached view, which is brought to the front of the activity
		// container after rotation.
		if (this.inflateContentView(layout) != null) {
			mMapActivity.getContainer().bringChildToFront(
					this.inflateContentView(layout));
		}
	}

	@Override
	public void populate() {
		// Resize mode shrinks the window above the soft keyboard while this state shows; both
		// exits set it back to pan.
		mMapActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onPause() {

	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onBackKey() {
		// If an open setting view was closed, the back key stops there and this state stays.
		if (!controller.removeSettingView()) {// 如果自定义Dialog存在，点击汇报返回键将无效
			goToBackState(null);
		}

	}

	/**
	 * 返回详情
	 */
	public void goToBackState(sps_poi_info_t stationInfo) {
		mMapActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		mMapActivity.hideSoftKeyboard();
		if (backState != null) {
			// onBackKey passes null, so no report refresh happens, but refreshPoint still runs
			// after setState.
			if (backState instanceof MapStatePoiDetail && stationInfo != null) {
				((MapStatePoiDetail) backState).refreshReport(stationInfo);
			}
			mMapActivity.setState(backState);
			if (backState instanceof MapStatePoiDetail) {
				((MapStatePoiDetail) backState).refreshPoint();
			}

		}
		if(mReportController != null){
			mReportController.onClose();
		}
	}

	/**
	 * 判断回退到是否是详情状态
	 * 
	 * @return
	 */
	public boolean isBackStateDetail() {
		if (backState != null && backState instanceof MapStatePoiDetail)
			return true;
		else
			return false;
	}

	/**
	 * 跳转到加油站列表
	 */
	public void gotoStationSearchState() {
		if (mMapActivity != null) {
			mMapActivity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			MapStateSearchStationNearby oilStationList = new MapStateSearchStationNearby(
					mMapActivity, this);
			mMapActivity.setState(oilStationList);
		}
	}

	/**
	 * 得到加油站的信息
	 * 
	 * @return
	 */
	public sps_poi_info_t getStationInfo() {
		return stationInfo;
	}

	public void refreshViewWithData(sps_poi_info_t info) {
		stationInfo = info;
		// Stores the info so getStationInfo returns it; the gpc_gas_station_t overload leaves
		// stationInfo unchanged.
		controller.refreshViewWithData(stationInfo);
	}

	public void refreshViewWithData(gpc_gas_station_t station) {
		
		controller.refreshViewWithData(station);
	}
}
