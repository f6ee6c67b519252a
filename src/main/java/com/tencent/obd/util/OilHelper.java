/*
 * Keeps a price for each fuel grade in GlobalConfigHelper, with built-in fallback prices, and lets
 * either the user or the server change it. refreshOilFromServer sends a GetOilPriceCommand for the
 * last known location and hands the reply to OilPriceCallback, which writes the server prices.
 * setPrice records a user change and marks that grade as manually modified while clearing the mark
 * on the other three grades, so the callback protects only the grade set by hand most recently.
 * getPrice reads the stored value back.
 */
package com.tencent.obd.util;

import android.content.Context;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.taf.GetOilPriceCommand;

public class OilHelper {
	
	/**
	 * Grade ids accepted by getPrice and setPrice; both methods ignore any other int.
	 */
	public static final int NUM_90 = 90;
	public static final int NUM_93 = 93;
	public static final int NUM_97 = 97;
	public static final int NUM_0 = 0;
	
	/**
	 * Without force, a request goes out only while IS_FIRST_OBD_CONNECT is true. With no cached
	 * location nothing is sent. Prices are stored later by the callback, not by this call.
	 */
	public static void refreshOilFromServer(Context context, boolean force) {
		IxlaDexLog.d("OilHelper", "OilHelper::refreshOilFromServer forceRefresh = " + force);
		if(!force) {
			boolean isFirstConnect = GlobalConfigHelper.getBoolean("IS_FIRST_OBD_CONNECT", false);
			IxlaDexLog.d("OilHelper", "OilHelper::refreshOilFromServer isFirstOBDConnect = " + isFirstConnect);
			if(!isFirstConnect) {
				return;
			}
			
		}
		LocationResult result = LocationHelper.getInstance().getLastestResult();
		if(result != null) {
			GetOilPriceCommand command = new GetOilPriceCommand(result.latitude, result.longitude);
			OilPriceCallback callback  = new OilPriceCallback();
			command.setCallback(callback);
			command.execute();
		}
	}
	
	/**
	 * Each grade has its own key and a fallback used until a price is stored, so 93 gives 7.11 on
	 * a fresh install. An unknown id such as 95 falls through the switch and returns 0.
	 */
	public static float getPrice(int oilId) {
		float price = 0;
		switch (oilId) {
		case NUM_0:
			price = GlobalConfigHelper.getFloat("OIL_PRICE_NUM_0", 7.04f);
			break;
		case NUM_90:
			price = GlobalConfigHelper.getFloat("OIL_PRICE_NUM_90", 7.31f);
			break;
		case NUM_93:
			price = GlobalConfigHelper.getFloat("OIL_PRICE_NUM_93", 7.11f);
			break;
		case NUM_97:
			price = GlobalConfigHelper.getFloat("OIL_PRICE_NUM_97", 7.57f);			
			break;
		}
		return price;
	}
	
	public static void setPrice(int oilId, float price) {
		// Tracks whether a key was written, so commit runs only after a change. Passing the
		// already stored price, or an unknown id, writes nothing, tracks nothing and commits
		// nothing.
		boolean isNeedCommit = false;
		switch (oilId) {
		case NUM_0:
			// Exact float comparison against the stored value or its fallback, so passing 7.04 on
			// a fresh install counts as unchanged. The four flag writes leave only this grade
			// marked as manual.
			if(GlobalConfigHelper.getFloat("OIL_PRICE_NUM_0", 7.04f) != price) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_0", price);
				StatServiceUtil.trackEvent(StatisticsKey.OBD_CAR_SET_OIL_SET_0);
				GlobalConfigHelper.putBoolean("IS_NUM_90_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_93_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_97_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_0_OIL_PRICE_MANUAL_MODIFIED", true);
				isNeedCommit = true;
			}
			break;
		case NUM_90:
			if(GlobalConfigHelper.getFloat("OIL_PRICE_NUM_90", 7.31f) != price) {
				StatServiceUtil.trackEvent(StatisticsKey.OBD_CAR_SET_OIL_SET_90);
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_90", price);
				GlobalConfigHelper.putBoolean("IS_NUM_90_OIL_PRICE_MANUAL_MODIFIED", true);
				GlobalConfigHelper.putBoolean("IS_NUM_93_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_97_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_0_OIL_PRICE_MANUAL_MODIFIED", false);
				isNeedCommit = true;
			}
			break;
		case NUM_93:
			if(GlobalConfigHelper.getFloat("OIL_PRICE_NUM_93", 7.11f) != price) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_93", price);
				StatServiceUtil.trackEvent(StatisticsKey.OBD_CAR_SET_OIL_SET_93);
				GlobalConfigHelper.putBoolean("IS_NUM_90_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_93_OIL_PRICE_MANUAL_MODIFIED", true);
				GlobalConfigHelper.putBoolean("IS_NUM_97_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_0_OIL_PRICE_MANUAL_MODIFIED", false);
				isNeedCommit = true;
			}
			break;
		case NUM_97:
			if(GlobalConfigHelper.getFloat("OIL_PRICE_NUM_97", 7.57f) != price) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_97", price);
				StatServiceUtil.trackEvent(StatisticsKey.OBD_CAR_SET_OIL_SET_97);
				GlobalConfigHelper.putBoolean("IS_NUM_90_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_93_OIL_PRICE_MANUAL_MODIFIED", false);
				GlobalConfigHelper.putBoolean("IS_NUM_97_OIL_PRICE_MANUAL_MODIFIED", true);
				GlobalConfigHelper.putBoolean("IS_NUM_0_OIL_PRICE_MANUAL_MODIFIED", false);
				isNeedCommit = true;
			}
			break;
		}
		if(isNeedCommit) {
			GlobalConfigHelper.commit();
		}
	}
	
}
