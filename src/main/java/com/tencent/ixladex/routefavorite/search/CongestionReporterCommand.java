/*
 * Front end for city, location and predicted-traffic queries. Each get method builds a new request
 * object that has this command as its listener, and passes it the current login. Each on callback
 * posts a Runnable built from the result to handler, so the ICongestionReporterCallback is reached
 * only through that Handler. Location detail and location list replies are first written to the
 * LocationInfosDB instance, but only when retCode equals SUCCESS and the payload is present.
 * getUserLogin2 also records, in static fields shared by all instances, the previous user id
 * whenever the login changes.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;

import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import ixladex.city_info_s;
import ixladex.city_list_response_t;
import ixladex.hot_and_all_locations_response_t;
import ixladex.hot_locations_response_t;
import ixladex.location_info_t;
import ixladex.location_list_request_t;
import ixladex.location_list_response_t;
import ixladex.location_response_t;
import ixladex.predict_traffic_info_t;
import ixladex.predict_traffic_response_t;
import ixladex.user_login_t;

public class CongestionReporterCommand implements GetAllLocation.GetAllLocationOnResult,
		GetCityList.GetCityListOnResult, GetHotAndAllLocations.GetHotAndAllLocationsOnResult,
		GetHotAndAllLocationsByName.GetHotAndAllLocationsByNameOnResult, GetHotLocations.GetHotLocationsOnResult,
		GetHotLocatoinsByName.GetHotLocatoinsByNameOnResult, GetLocationDetail.GetLocationDetailOnResult,
		GetLocationList.GetLocationListOnResult, GetPredictTraffic.GetPredictTrafficOnResult {
	/**
	 * Used only to decide whether detail and list results are cached. Every callback forwards
	 * retCode unchanged, whatever its value.
	 */
	public final static int SUCCESS = 20000;
	/**
	 * Filled lazily from LocationInfosDB.instance. If that is still null on first use, the lookup
	 * simply repeats on the next call.
	 */
	private static LocationInfosDB locationInfosDB = null;

	/**
	 * 0 means no user seen yet. Both ids are static, so every instance shares them.
	 */
	static long currentUserId = 0;
	static long previousUserId = 0;

	private static LocationInfosDB getLocationInfosDB() {
		if (locationInfosDB == null) {
			locationInfosDB = LocationInfosDB.instance;
		}
		return locationInfosDB;
	}

	CongestionReporterCommand.ICongestionReporterCallback callback = null;

	public CongestionReporterCommand(ICongestionReporterCallback callback) {
		this.callback = callback;
	}

	/**
	 * Prefers the login derived from the current account, and falls back to the manager instance's
	 * login when there is no account. Exceptions are logged and leave the result null, and a null
	 * login is still handed to the request.
	 */
	private static user_login_t getUserLogin2() {
		user_login_t user_login = null;
		try {
			UserAccount account = UserAccountManager.getUserAccount();
			if (account != null) {
				user_login = UserAccountManager.getUserLogin(account);
			} else {
				Log.e("smart", "getUserLogin()==null");
				user_login = UserAccountManager.getInstance().getUserLogin();
			}
		} catch (Exception e) {
			Log.e("smart",Log.getStackTraceString(e));
		}

		// First login with id 100 sets current to 100 and leaves previous at 0. A later login with
		// id 200 moves 100 into previous and sets current to 200.
		if (currentUserId == 0 && user_login != null) {
			/* init current user's id */
			currentUserId = user_login.user_id;
		}
		// A null login changes neither id.
		if (user_login != null
				&& (currentUserId != user_login.user_id)) {
			/* login User change, record the old user id */
			previousUserId = currentUserId;
			currentUserId = user_login.user_id;
		}

		return user_login;
	}

	/**
	 * Results are posted here instead of calling callback directly, so the callback runs when this
	 * Handler dispatches, outside the request's own result call.
	 */
	private Handler handler = new CongestionReporterHandler(this);

	// 获取所有地点列表
	public void getAllLocations(String cityId) {
		Log.i("CongestionReporterCommand", "Get all locations:" + cityId);
		// A fresh request object per call lets overlapping queries each deliver their own reply to
		// this command.
		GetAllLocation getAllLocation = new GetAllLocation(this);
		getAllLocation.execute(getUserLogin2(), cityId);
	}

	@Override
	public void onAllLocationResult(int retCode,
			GetAllLocation.AllLocation allLocation) {
		Log.i("CongestionReporterCommand",
				"OnAllLocationResult: " + Integer.toString(retCode));

		// With no callback the result is dropped, since there is nothing to post to.
		if (callback != null) {
			handler.post(new AllLocationRunnable(this, retCode, allLocation));
		}
	}

	// 获取城市列表
	public void getCityList() {
		Log.i("CongestionReporterCommand", "Get city list");
		GetCityList gCityList = new GetCityList(this);
		gCityList.execute(getUserLogin2());
	}

	@Override
	public void onCityListResult(int retCode,
			city_list_response_t cityListResponse) {
		Log.i("CongestionReporterCommand",
				"OnCityListResult: " + Integer.toString(retCode));
		if (callback != null) {
			handler.post(new CityListRunnable(this, retCode, cityListResponse));
		}
	}

	// 根据cityid获取对应的热门地点
	public void getHotLocations(String cityId) {
		Log.i("CongestionReporterCommand", "Get hot locations:" + cityId);
		GetHotLocations gHotLocations = new GetHotLocations(this);
		gHotLocations.execute(getUserLogin2(), cityId);
	}

	@Override
	public void onHotLocationsResult(int retCode,
			hot_locations_response_t hotLocationResponse) {
		Log.i("CongestionReporterCommand",
				"OnHotLocationsResult: " + Integer.toString(retCode));
		if (callback != null) {
			handler.post(new HotLocationsRunnable(this, retCode,
					hotLocationResponse));
		}
	}

	// 根据location id 获取地点详情
	public void getLocationDetail(String locationId) {
		Log.i("CongestionReporterCommand", "Get location detail:" + locationId);
		GetLocationDetail gLocationDetail = new GetLocationDetail(this);
		gLocationDetail.execute(getUserLogin2(), locationId);
	}

	@Override
	public void onLocationDetailResult(int retCode,
			GetLocationDetail.LocationDetail locationDetail, String name) {
		Log.i("CongestionReporterCommand",
				"OnHotLocationsResult: " + Integer.toString(retCode));
		// All four checks must pass before caching, so a null detail response or detail field is
		// never written to the database.
		if (retCode == SUCCESS && locationDetail != null
				&& locationDetail.location_detail_response != null
				&& locationDetail.location_detail_response.location_detail != null) {
			getLocationInfosDB().insertLocDetail(locationDetail);
		}

		// The result is forwarded even when it was not cached or retCode signals failure.
		if (callback != null) {
			handler.post(new LocationDetailRunnable(this, retCode,
					locationDetail, name));
		}
	}

	// 根据locationId列表查询对应地点的详情
	public void getLocationList(ArrayList<String> locationList) {
		Log.i("CongestionReporterCommand", "Get Location List");
		GetLocationList gLocationList = new GetLocationList(this);
		location_list_request_t locationListRequest = new location_list_request_t();
		// The ids are wrapped in a list request object before execute.
		locationListRequest.setLocation_id_list(locationList);
		gLocationList.execute(getUserLogin2(), locationListRequest);
	}

	// 查询成功时将地点详情写入本地数据库
	@Override
	public void onLocationListResult(int retCode,
			location_list_response_t locationListResponse) {
		Log.i("CongestionReporterCommand",
				"onLocationListResult: " + Integer.toString(retCode));

		// An empty list skips the database write, but it still reaches the callback below.
		if (retCode == SUCCESS && locationListResponse != null
				&& locationListResponse.location_responses != null
				&& locationListResponse.location_responses.size() != 0) {

			getLocationInfosDB().insertLocList(
					locationListResponse.location_responses);
		}

		if (callback != null) {
			handler.post(new LocationListRunnable(this, retCode,
					locationListResponse));
		}
	}

	// 获取预测路况
	public void getPredictTrafficResult(String routeId) {
		Log.i("CongestionReporterCommand", "Get predict traffic:" + routeId);
		GetPredictTraffic gPredictTraffic = new GetPredictTraffic(this);
		gPredictTraffic.execute(getUserLogin2(), routeId);
	}

	@Override
	public void onPredictTrafficResult(int retCode,
			predict_traffic_response_t predictTrafficResponse) {
		Log.i("CongestionReporterCommand",
				"onPredictTrafficResult: " + Integer.toString(retCode));
		if (callback != null) {
			handler.post(new PredictTrafficRunnable(this, retCode,
					predictTrafficResponse));
		}
	}

	// 根据城市名获取对应的热门地点
	public void getHotLocationsByName(String cityName) {
		Log.i("CongestionReporterCommand", "Get hot locations by city name:"
				+ cityName);
		GetHotLocatoinsByName gHotLocationsByName = new GetHotLocatoinsByName(
				this);
		gHotLocationsByName.execute(getUserLogin2(), cityName);
	}

	@Override
	public void onHotLocationsByNameResult(int retCode,
			hot_locations_response_t hotLocationResponse) {
		Log.i("CongestionReporterCommand",
				"onHotLocationsByNameResult: " + Integer.toString(retCode));
		if (callback != null) {
			handler.post(new HotLocationsByCityRunnable(this, retCode,
					hotLocationResponse));
		}
	}

	// 根据cityid获取热门地点及对应的所有地点
	public void getHotAndAllLocations(String cityId) {
		Log.i("CongestionReporterCommand", "Get hot&all locations:" + cityId);
		GetHotAndAllLocations gHotAndAllLocations = new GetHotAndAllLocations(
				this);
		gHotAndAllLocations.execute(getUserLogin2(), cityId);
	}

	@Override
	public void onHotAndAllLocationsResult(int retCode,
			hot_and_all_locations_response_t HotAndAllLocationsResponse) {
		Log.i("CongestionReporterCommand", "onHotAndAllLocationsResult: "
				+ Integer.toString(retCode));
		if (callback != null) {
			handler.post(new HotAndAllLocationsRunnable(this, retCode,
					HotAndAllLocationsResponse));
		}
	}

	// 根据city name获取热门地点及对应的所有地点
	public void getHotAndAllLocationsByName(String cityName) {
		Log.i("CongestionReporterCommand", "Get hot&all locations by name:"
				+ cityName);
		GetHotAndAllLocationsByName gHotAllLocationsByName = new GetHotAndAllLocationsByName(
				this);
		gHotAllLocationsByName.execute(getUserLogin2(), cityName);
	}

	@Override
	public void onHotAndAllLocationsByNameResult(int retCode,
			hot_and_all_locations_response_t HotAndAllLocationsResponse) {
		Log.i("CongestionReporterCommand",
				"onHotAndAllLocationsByNameResult: "
						+ Integer.toString(retCode));
		if (callback != null) {
			handler.post(new HotAndAllLocationsByNameRunnable(this, retCode,
					HotAndAllLocationsResponse));
		}
	}

	/**
	 * Callers implement this to receive results, which arrive only through Runnables posted on
	 * handler. Several of its methods take lists rather than the response objects this class
	 * receives.
	 */
	public interface ICongestionReporterCallback {

		void onAllLocationResult(int retCode,
				GetAllLocation.AllLocation allLocation);

		void onCityListResult(int retCode, ArrayList<city_info_s> cityList);

		void onHotLocationsResult(int retCode, ArrayList<location_info_t> hotList);

		void onHotLocationsByCityNameResult(int retCode,
				ArrayList<location_info_t> hotList);

		void onLocationDetailResult(int retCode,
				GetLocationDetail.LocationDetail locDetail, String locId);

		void onLocationListResult(int retCode,
				ArrayList<location_response_t> locList);

		void onPredictTrafficResult(int retCode,
				ArrayList<predict_traffic_info_t> predictInfos);

		void onHotAndAllLocationsByNameResult(int retCode,
				hot_and_all_locations_response_t hotAllLocResponse);

		void onHotAndAllLocationsResult(int retCode,
				hot_and_all_locations_response_t hotAllLocResponse);

	}
}
