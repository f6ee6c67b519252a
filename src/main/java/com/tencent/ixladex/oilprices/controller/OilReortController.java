/*
 * Controls the oil price report screen. It finds the gas station to report on, shows it in
 * OilReortView, and sends the user's prices and comment. The station comes from the back state
 * when returning to a detail page; otherwise it comes from a nearby-station search around the last
 * known location. stationInfo holds the station set by either path through refreshViewWithData,
 * and creatReportStationInfo copies it into the report. Network commands run asynchronously, and
 * their callbacks receive this controller.
 */
package com.tencent.ixladex.oilprices.controller;

import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.oilprices.net.OilReportCommand;
import com.tencent.ixladex.oilprices.net.StationMatchingCommand;
import com.tencent.ixladex.oilprices.state.MapStateOilReport;
import com.tencent.ixladex.oilprices.view.OilReortView;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_gas_station_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_rn_res_t;

public class OilReortController {
	private static final String logTag = OilReortController.class
			.getSimpleName();

	MapActivity activity;

	OilReortView view;

	MapStateOilReport state;
	
	sps_poi_info_t stationInfo;

	public OilReortController(MapActivity activity, MapStateOilReport state) {
		this.activity = activity;
		this.state = state;

		view = new OilReortView(activity, this);
	}

	public View getView() {
		return view.createView();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void goToBackState(sps_poi_info_t _stationInfo) {
		if (state != null) {
			state.goToBackState(_stationInfo);
		}
	}
	
	public void gotoStationSearchState() {
		if (state != null) {
			state.gotoStationSearchState();
		}
	}
	
	/**
	 * Tags map each non-null price's gas_name to itself and add the comment under "comment" when
	 * it is non-empty. For example, prices named A and B with comment x give {A=A, B=B,
	 * comment=x}, and duplicate names collapse to one entry. The full list, null entries included,
	 * still goes to the command. The progress dialog is shown here and is not dismissed by this
	 * method.
	 */
	public void gotoReport(ArrayList<gpc_gas_price_t> gas_prices, String des) {
		Map<String, String> tags = new HashMap<String, String>();

		if(gas_prices != null && gas_prices.size() > 0){
			for(int i = 0; i < gas_prices.size(); i++){
				gpc_gas_price_t gasPrice =	gas_prices.get(i);
				if(gasPrice != null){
					tags.put(gasPrice.gas_name, gasPrice.gas_name);
				}
			}
		}
		
		if (des != null && !"".equals(des)) {
			tags.put("comment", des);
		}
		
		view.progressSetTitle(R.string.reporting);
		view.progressShow();
		// Built from stationInfo at call time, so a station set after this call is not part of
		// this report.
		gpc_gas_station_basic_t stationinfo = creatReportStationInfo();
		OilReportCommand cmd = new OilReportCommand(gas_prices, des, stationinfo);
		cmd.setCallback(new OilReportCallback(this, tags));
		cmd.execute();
	}
	
	/**
	 * Returns false when there is no state, which sends getStationInfo down the location search
	 * path.
	 */
	public boolean isBackStateDetail(){
		if(state != null){
			return state.isBackStateDetail();
		}
		return false;
	}

	public void getStationInfo() {
		view.progressSetTitle(R.string.query_title_view_str);
		view.progressShow();
		// The progress dialog is dismissed here on both synchronous paths; on the search path it
		// stays up while the command runs.
		if(isBackStateDetail()){
			// Taking the station from the back state skips the network lookup entirely.
			stationInfo = state.getStationInfo();
			view.progressDismiss();
			view.refreshViewWithData(stationInfo);
		}else{
			LocationResult locationResult = LocationHelper.getInstance()
					.getLastestResult();
			// The search needs both a last known location and a network connection. Otherwise the
			// no-data view is shown, a toast is raised with a duration argument of 1000, and the
			// dialog closes.
			if (locationResult != null && SystemUtil.hasNetworkConnection()) {
				String station_name = "加油站";
				String city = getCurrentCity();
				int radius = 5000;
				// Searches for the keyword 加油站 in the current city with a radius of 5000, passing
				// the static matchingMode 0 and matchingSort 1 unchanged.
				StationMatchingCommand cmd = new StationMatchingCommand(station_name,
						locationResult, city,
						radius, matchingMode, matchingSort);
				cmd.setCallback(new OilQueryCallback(this));
				cmd.execute();
				
			} else {
				view.refreshViewWithoutData();
				ToastHelper
				.showCustomToast(activity, activity.getString(R.string.current_location_no_found), 1000);
				view.progressDismiss();
			}
		}
	}

	private static int matchingMode = 0; // 匹配模式

	private static int matchingSort = 1;

	/**
	 * Returns the first POI of the response, or null when the response or its list is null or
	 * empty; later entries are ignored.
	 */
	public sps_poi_info_t parse(sps_rn_res_t rnRes) {
		sps_poi_info_t poiInfo = null;
		if (rnRes != null) {
			ArrayList<sps_poi_info_t> poi_infos = rnRes.getPoi_infos();
			if (poi_infos != null && poi_infos.size() > 0) {
				poiInfo = poi_infos.get(0);
			}
		}

		return poiInfo;
	}

	public String getCurrentCity() {
		// Reads the city through activity.mapView.controller, so all three must be set up before a
		// search starts.
		return activity.mapView.controller.getCurCity();
	}

	/**
	 * With no station selected, fields come from a fresh empty sps_poi_base_info_t. If the
	 * station's base info is null, the result stays as newly constructed. Otherwise each field is
	 * copied across, with lon going to lng and phone going to tel.
	 */
	public gpc_gas_station_basic_t creatReportStationInfo() {
		gpc_gas_station_basic_t stationInfo = new gpc_gas_station_basic_t();
		sps_poi_base_info_t baseInfo = new sps_poi_base_info_t();
		if(this.stationInfo != null){
			baseInfo = this.stationInfo.getPoi_base_info();
		}
		if (baseInfo != null) {
			stationInfo.setPoi_id(baseInfo.getPoi_uid());
			stationInfo.setStation_name(baseInfo.getName());
			stationInfo.setAddress(baseInfo.getAddr());
			stationInfo.setLat(baseInfo.getLat());
			stationInfo.setLng(baseInfo.getLon());
			stationInfo.setCity(baseInfo.getCity());
			stationInfo.setAdcode(baseInfo.getAdcode());
			stationInfo.setTel(baseInfo.getPhone());
			stationInfo.setDistance(baseInfo.getDistance());
		}
		
		return stationInfo;
	}
	
	public void refreshViewWithData(sps_poi_info_t _stationInfo){
		// Storing the station first means a later gotoReport reports on this station.
		stationInfo = _stationInfo;
		view.refreshViewWithData(_stationInfo);
	}
	
	/**
	 * Unlike the POI overload, this leaves stationInfo unchanged, so reports still use the earlier
	 * station.
	 */
	public void refreshViewWithData(gpc_gas_station_t gpcStation){
		view.refreshViewWithData(gpcStation);
	}
	
	public boolean removeSettingView(){
		return view.removeSettingView();
	}
}
