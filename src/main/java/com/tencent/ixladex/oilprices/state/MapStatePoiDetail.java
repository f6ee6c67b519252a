/*
 * Detail screen state for a place, built around a PoiDetailController given the view ID, search
 * result and station basics. Other states push station info in through refreshReport and
 * refreshSubOil. On back it releases the controller's data, hands the report count and sub-price
 * flag to a list back state, and picks the next screen by the back state's type. Lifecycle calls
 * go to the controller.
 */
package com.tencent.ixladex.oilprices.state;

import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;

import ixladex.gpc_gas_station_basic_t;
import ixladex.sps_dt_res_t;
import ixladex.sps_gas_info_t;
import ixladex.sps_poi_info_t;

/**
 * 地点详情类
 * 
 */
public class MapStatePoiDetail extends MapState {
	private PoiDetailController controller;
	private MapState backState;
	private sps_poi_info_t stationInfo;
	private View contentView;
	/**
	 * Set by refreshSubOil or directly by other states, and copied onto a MapStatePoiList back
	 * state on back.
	 */
	public boolean isSubStation = false;// 是否显示次要油价

	public MapStatePoiDetail(MapActivity mapActivity, MapState backState,
			int viewID, sps_dt_res_t res, gpc_gas_station_basic_t basic) {
		super(mapActivity);
		controller = new PoiDetailController(mapActivity, this, viewID, res,
				basic);
		this.backState = backState;
	}

	@Override
	public View inflateContentView(int layout) {
		if (contentView == null) {
			contentView = controller.getView();
		}
		return contentView;
	}

	@Override
	public void populate() {
		controller.populate();
	}

	@Override
	public void onResume() {
		controller.onResume();
	}

	@Override
	public void onPause() {
		controller.onPause();
	}

	@Override
	public void onDestroy() {
		controller.onPause();
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackKey() {
		if (backState != null) {
			controller.relaseData();
			if (backState instanceof MapStatePoiList) {
				int currentPage = SearchDataManager.getInstance()
						.getCurrentPage();
				SearchData searchData = SearchDataManager.getInstance()
						.getPageData(currentPage);
				// With no data for the current search page, the list's own onBackKey runs instead
				// of reopening the list.
				if (searchData == null) {
					backState.onBackKey();
				} else {
					if (stationInfo != null) {
						// The controller's report count goes into the station's gas info, which is
						// then passed with the controller's POI ID to the list's convert, even
						// when it is null.
						sps_gas_info_t oil = stationInfo.getGas_info();
						if (oil != null) {
							oil.setOur_gas_report_count(controller.mTotalReport);
						}
						((MapStatePoiList) backState).convert(oil,
								controller.mPoiId);// 将油价信息覆盖数据
						((MapStatePoiList) backState).isSubStation = isSubStation;
					}
					// A missing or empty result list ends with menuCheckedChanged(0, false) rather
					// than showing an empty list.
					if (searchData.getPoiInfos() == null
							|| searchData.getPoiInfos().size() == 0) {
						mMapActivity.menuCheckedChanged(0, false);
					} else {
						mMapActivity.setState(backState);
					}
				}
			} else if (backState instanceof MapStateEmpty) {
				mMapActivity.menuCheckedChanged(0, false);
			} else if (backState instanceof MapStateNavigation) {
				// A navigation back state is reopened only while navigation is still active.
				if (!MapActivity.isNavigating()) {
					mMapActivity.menuCheckedChanged(0, false);
				} else {
					mMapActivity.setState(backState);
				}
			} else {
				mMapActivity.setState(backState);
			}
		}
	}

	/**
	 * 刷新汇报信息
	 */
	public void refreshReport(sps_poi_info_t stationInfo) {
		// Null info is ignored, so the previous station info and the controller's view stay as
		// they were.
		if (stationInfo != null) {
			this.stationInfo = stationInfo;
			if (controller != null) {
				controller.refreshReport(stationInfo);
			}
		}
	}

	/**
	 * 刷新次要油价
	 * 
	 * @param stationInfo
	 * @param isSubStation
	 *            是否显示次要油价
	 */
	public void refreshSubOil(sps_poi_info_t stationInfo, boolean isSubStation) {
		// Unlike refreshReport, this also stores a null argument and does not update the
		// controller.
		this.stationInfo = stationInfo;
		this.isSubStation = isSubStation;
	}

	public void refreshPoint() {
		if (controller != null) {
			controller.rafreshPoint();
		}
	}

	/**
	 * 更新加油站次要油价标记
	 */
	public void updatePoiLisytSub(int poiID) {
		if (backState != null && backState instanceof MapStatePoiList) {
			((MapStatePoiList) backState).updateSub(poiID);
		}
	}

	public void refreshBackDetail(boolean isSubStation) {
		if (backState instanceof MapStateStationConcerned) {
			((MapStateStationConcerned) backState).isSubStation = isSubStation;
		}
	}
}
