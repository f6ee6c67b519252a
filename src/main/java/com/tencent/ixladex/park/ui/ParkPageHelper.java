/*
 * Static navigation helpers that start the parking activities from any Context and pass their
 * options as Intent extras. enterParkDetailPage picks the map or no-map detail page from
 * ParkingJudgeManager's map flag. Unless the caller came from the parking list, it also logs which
 * combination of map and OBD support is present. Fused match data reaches the map page as Gson
 * JSON under the MATCHED_POINT_INFO extra, and getMatchedFusionData parses it back, so both sides
 * must keep that key and type in step. onEnterParkingLot ties these together: it queues a spoken
 * announcement and then opens either the trace page or the detail page.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.obd.core.data.MatchedFusionData;

/**
 * 停车专用页面Helper
 */
public class ParkPageHelper {

	/**
	 * 跳转到找车跟踪页面
	 * 
	 * @param context
	 */
	public static void enterParkTracePage(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ParkTraceActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到停车详情(根据是否有地图选择页面)
	 * 
	 * @param context
	 * @param matchedFusionData
	 * @param isNeedEngineOffListener
	 * @param isFromList
	 *            是否是从停车清单进来的
	 */
	public static void enterParkDetailPage(Context context, MatchedFusionData matchedFusionData, boolean isNeedEngineOffListener, boolean isFromList) {
		// 统计进入方式（有无地图、有无OBD）
		if (!isFromList) {
			// The four branches cover every combination of the map and OBD flags, so each entry
			// that is not from the list logs one of four events.
			if (ParkingJudgeManager.getInstance().isWithMap() && ParkingJudgeManager.getInstance().isWithOBD()) {
				StatServiceUtil.trackEvent(StatisticsKey.PARK_EXIST_IMAGE_AND_BOX);
			} else if (ParkingJudgeManager.getInstance().isWithMap() && !ParkingJudgeManager.getInstance().isWithOBD()) {
				StatServiceUtil.trackEvent(StatisticsKey.PARK_EXIST_IMAGE);
			} else if (!ParkingJudgeManager.getInstance().isWithMap() && ParkingJudgeManager.getInstance().isWithOBD()) {
				StatServiceUtil.trackEvent(StatisticsKey.PARK_EXIST_BOX);
			} else if (!ParkingJudgeManager.getInstance().isWithMap() && !ParkingJudgeManager.getInstance().isWithOBD()) {
				StatServiceUtil.trackEvent(StatisticsKey.PARK_NO_EXIST);
			}
		}

		// On the no-map branch the fused match data is dropped, because the no-map page takes only
		// the two boolean extras.
		if (ParkingJudgeManager.getInstance().isWithMap()) {
			enterParkDetailWithMapPage(context, matchedFusionData, isNeedEngineOffListener, isFromList);
		} else {
			enterParkDetailWithoutMapPage(context, isNeedEngineOffListener, isFromList);
		}
	}

	/**
	 * 跳转到停车详情(不展示地图)
	 * 
	 * @param context
	 * @param isNeedEngineOffListener
	 * @param isFromList
	 *            是否是从停车清单进来的
	 */
	public static void enterParkDetailWithoutMapPage(Context context, boolean isNeedEngineOffListener, boolean isFromList) {
		Intent intent = new Intent();
		intent.setClass(context, ParkDetailWithoutMapActivity.class);
		intent.putExtra("IS_NEED_ENGINE_OFF_LISTENER", isNeedEngineOffListener);
		intent.putExtra("IS_FROM_LIST", isFromList);
		context.startActivity(intent);
	}

	/**
	 * 跳转到停车详情(展示地图)
	 * 
	 * @param context
	 * @param matchedFusionData
	 * @param isNeedEngineOffListener
	 * @param isFromList
	 *            是否是从停车清单进来的
	 */
	public static void enterParkDetailWithMapPage(Context context, MatchedFusionData matchedFusionData, boolean isNeedEngineOffListener, boolean isFromList) {
		Intent intent = new Intent();
		intent.setClass(context, ParkDetailWithMapActivity.class);
		// A null match, or a Gson failure caught below, leaves MATCHED_POINT_INFO unset; the page
		// still opens, and getMatchedFusionData then returns null.
		if (matchedFusionData != null) {
			try {
				Gson gson = new Gson();
				String json = gson.toJson(matchedFusionData).toString();
				intent.putExtra("MATCHED_POINT_INFO", json);
				Log.i("ParkPageHelper", "json is " + json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		intent.putExtra("IS_NEED_ENGINE_OFF_LISTENER", isNeedEngineOffListener);
		intent.putExtra("IS_FROM_LIST", isFromList);
		context.startActivity(intent);
	}

	/**
	 * 进入停车场时播报提示并跳转页面
	 * 
	 * @param context
	 */
	public static void onEnterParkingLot(Context context) {
		String name = ParkingJudgeManager.getInstance().getParkName();
		// A null or empty park name falls back to the generic parking-lot string, so the spoken
		// text always has a name.
		if (TextUtils.isEmpty(name)) {
			name = context.getString(R.string.parkinglot);
		}

		// With OBD the trace page opens after the announcement. Otherwise the floor-id prompt is
		// spoken and the detail page opens with no match data, the engine-off listener requested
		// and list entry off, so the entry statistics are recorded.
		if (ParkingJudgeManager.getInstance().isWithOBD()) {
			String text = context.getString(R.string.parkinglot_enter, name);
			TtsHelper.getInstance().readAdd(text);
			enterParkTracePage(context);
		} else {
			String text = context.getString(R.string.parkinglot_enter_floorid, name);
			TtsHelper.getInstance().readAdd(text);
			enterParkDetailPage(context, null, true, false);
		}
	}

	/**
	 * Opens the same list page as the single-argument overload.
	 */
	public static void enterParkListPage(Context context, int type) {
		enterParkListPage(context);
	}

	/**
	 * 从Intent中获取MatchedFusionData信息
	 * 
	 * @param intent
	 * @return
	 */
	public static MatchedFusionData getMatchedFusionData(Intent intent) {
		MatchedFusionData data = null;
		// Returns null for a null intent or for a missing or empty extra; malformed JSON is not
		// caught here, so Gson's parse exception reaches the caller.
		if (intent != null) {
			String strJson = intent.getStringExtra("MATCHED_POINT_INFO");
			if (!StringUtil.isEmpty(strJson)) {
				data = new Gson().fromJson(strJson, MatchedFusionData.class);
			}
		}
		return data;
	}

	/**
	 * 跳转到上次停车信息展示页
	 * 
	 * @param context
	 */
	public static void enterLastParkingInfoDisplayPage(Context context) {
		// The underground-detail event is logged on every call, before the activity starts.
		StatServiceUtil.trackEvent(StatisticsKey.PARK_UNDERGROUND_DETAIL);

		Intent intent = new Intent();
		intent.setClass(context, LastParkingInfoDisplayActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到找车页
	 * 
	 * @param context
	 */
	public static void enterFindCarPage(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, FindCarActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到停车记录
	 * 
	 * @param context
	 */
	public static void enterParkListPage(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ParkListActivity.class);
		context.startActivity(intent);
	}

}
