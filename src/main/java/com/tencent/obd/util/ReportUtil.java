/*
 * Builds one string map describing the user, the OBD device, the phone, the default car and stored
 * driving totals, and sends it as a single OBD_CONNECTED statistics event, also writing most
 * values to the debug log. The set*Time methods store the current time under fixed keys, and the
 * matching getters read them back for the report, falling back to the present time when nothing
 * was stored. getCarModelId feeds both the carModelId entry and the car lookup in reportCarInfo,
 * which adds model details only when a default car and its model are found.
 */
package com.tencent.obd.util;

import android.os.Build;

import com.tencent.icarlive.presenter.FeedsPresenter;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportUtil {
	
	public static void reportData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginUserId", UserAccountManager.getUID() + "");
		params.put("loginTime", getLastLoginTime());
		params.put("sn", OBDManager.getInstance().getDeviceSN());
		params.put("bluetoothName", OBDManager.getInstance().getDeviceName());
		params.put("recentConnectTime", getNowTime());
		params.put("recentConnectLocation", StatServiceUtil.encode(FeedsPresenter.getCurrentCity(MapApplication.getContext())));
		params.put("firewareHardVersion", getHWVersion());
		params.put("firewareVersion", GlobalConfigHelper.getFloat("OBD_CURRENT_FW_VERSION") + "");
		params.put("recentUpdateFirewareTime", getRecentUpdateFWTime());
		params.put("brand", Build.BRAND);
		params.put("model", Build.MODEL);
		params.put("systemVersion", Build.VERSION.RELEASE);
		params.put("imei", SystemUtil.getDeviceId());
		params.put("appVersion", MapApplication.getAppVersion());
		// Read once and shared, because it may be null when no default car is set; the null is
		// still put in the map, and reportCarInfo then adds nothing.
		String modelId = getCarModelId();
		params.put("carModelId", modelId);
		params.put("carSettingTime", getRecentCarSettingTime());
		// Both helpers add entries to params, so they must run before trackEvent sends the map.
		reportCarInfo(params, modelId);
		reportDrivingStats(params);
		StatServiceUtil.trackEvent(StatisticsKey.OBD_CONNECTED, params);
		IxlaDexLog.d("ReportUtil", "reportData::"
				+ "loginUserId = " + UserAccountManager.getUID() 
				+ " loginTime = " + getLastLoginTime()
				+ " sn = " + OBDManager.getInstance().getDeviceSN()
				+ " bluetoothName = " + OBDManager.getInstance().getDeviceName()
				+ " recentConnectTime = " + getNowTime()
				+ " recentConnectLocation = " + FeedsPresenter.getCurrentCity(MapApplication.getContext())
				+ " firewareHardVersion = " + GlobalConfigHelper.getFloat("OBD_CURRENT_FW_VERSION")
				+ " recentUpdateFirewareTime = " + getRecentUpdateFWTime()
				+ " brand = " + Build.BRAND
				+ " model = " + Build.MODEL
				+ " systemVersion = " + Build.VERSION.RELEASE
				+ " imei = " + SystemUtil.getDeviceId()
				+ " appVersion = " + MapApplication.getAppVersion()
				+ " carSettingTime = " + getRecentCarSettingTime());
	}
	
	private static void reportDrivingStats(Map<String, String> params) {
		//驾驶统计数据
		OBDProviderHelper obdProviderHelper = new OBDProviderHelper();
		long totalMileage = obdProviderHelper.getHistoryMileageSum(MapApplication.getContext());		
		float totalOil = obdProviderHelper.getHistoryOilSum(MapApplication.getContext());
		// Fuel per unit of mileage, or -1 when no mileage is recorded, which avoids dividing by
		// zero; for example, 40 oil over 500 mileage gives 0.08.
		float averageFuel = totalMileage > 0 ? totalOil / totalMileage : -1;
		int averageSpeed = obdProviderHelper.getAverageSpeed(MapApplication.getContext());
		int maxSpeed = obdProviderHelper.getMaxSpeed(MapApplication.getContext());	
		long maxSpeedStartTime = obdProviderHelper.getMaxSpeedStartTime(MapApplication.getContext());		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
		// The stored start time is multiplied by 1000, treating it as seconds for Date, which
		// takes milliseconds. It is formatted with separators, unlike the compact getNowTime
		// strings.
		String startTime = sdf.format(new Date(1000 * maxSpeedStartTime));
		params.put("averageSpeed", averageSpeed + "");
		params.put("averageFuel", averageFuel + "");
		params.put("totalMileage", totalMileage + "");
		params.put("maxSpeed", maxSpeed + "");
		params.put("maxSpeedStartTime", startTime);
		IxlaDexLog.d("TAG", "averageSpeed = " + averageSpeed
				+ " averageFuel = " + averageFuel
				+ " totalMileage = " + totalMileage
				+ " maxSpeed = " + maxSpeed
				+ " maxSpeedStartTime = " + maxSpeedStartTime);
		
	}
	
	private static void reportCarInfo(Map<String, String> params, String modelId) {
		// no default car configured: nothing to look up
		if(modelId == null) {
			return;
		}
		OBDCarInfoProviderHelper obdCarInfoProvider = new OBDCarInfoProviderHelper();
		// Long.valueOf throws NumberFormatException if the id text is not a whole number. A null
		// model leaves every car field out of the map.
		Model model = obdCarInfoProvider.getModel(MapApplication.getContext(), Long.valueOf(modelId));
		if(model != null) {
			params.put("carLocation", model.getLocation() + "");
			params.put("carSerialId", model.getSerialID() + "");
			params.put("carEngineDisplacement", StatServiceUtil.encode(model.getFEngineDisplacement()));
			params.put("carModelYear", model.getFModelYear());
			params.put("carName", StatServiceUtil.encode(model.getName()));
			params.put("carFuelLabel", StatServiceUtil.encode(model.getFFuelLabel()));
			params.put("carTransmissionType", StatServiceUtil.encode(model.getFTransmissionType()));
			params.put("carFinletWay", StatServiceUtil.encode(model.getFinletWay()));
		}
	}
	
	public static void setLastLoginTime() {
		GlobalConfigHelper.putString("LAST_LOGIN_TIME", getNowTime());
		GlobalConfigHelper.commit();
	}
	
	public static String getLastLoginTime() {
		// When no login time was stored, the present time is returned but not saved, so each call
		// may give a different value.
		return GlobalConfigHelper.getString("LAST_LOGIN_TIME", getNowTime());
	}
	
	public static String getNowTime() {
		Date date = new Date();
		// Gives 14 digits from year down to seconds in the default time zone. A new formatter is
		// built on each call, so no formatter is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);
	}
	
	public static String getHWVersion() {
		float obdVersionValue = OBDManager.getInstance().getDeviceHWVersion();
		int mm;
		//如果硬件版本为V1
		if(1 == obdVersionValue) {
			mm = 0;		
		//如果硬件版本为V2
		} else if(2 == obdVersionValue){
			mm = 1;
		} else {
			mm = 3;
		}
		return "" + mm;
	}
	
	public static void setRecentUpdateFWTime() {
		GlobalConfigHelper.putString("RECENT_UPDATE_FW_TIME", getNowTime());
		GlobalConfigHelper.commit();
	}
	
	public static String getRecentUpdateFWTime() {
		return GlobalConfigHelper.getString("RECENT_UPDATE_FW_TIME", getNowTime());
	}
	
	public static String getCarModelId() {
		OBDCarProviderHelper obdCarProviderHelper = new OBDCarProviderHelper();
		OBDBasicInfo obdBasicInfo = obdCarProviderHelper.getOBDDefaultInfo(MapApplication.getContext());
		// Null when there is no default device record or it has no car info; otherwise the car's
		// type id as text.
		if(obdBasicInfo != null && obdBasicInfo.mCarInfo != null) {
			return obdBasicInfo.mCarInfo.mTypeId + "";
		}
		return null;
	}
	
	public static void setRecentCarSettingTime() {
		GlobalConfigHelper.putString("RECENT_CAR_SETTING_TIME", getNowTime());
		GlobalConfigHelper.commit();
	}
	
	public static String getRecentCarSettingTime() {
		return GlobalConfigHelper.getString("RECENT_CAR_SETTING_TIME", getNowTime());
	}
	
}
