/*
 * Handles pushes from the XG library. It registers a custom notification style, turns pass-through
 * messages into local notifications, and routes a clicked notification's custom JSON to a screen.
 * Routing reads the integer push_type and compares it with XgNotificationMsgType. Each handler
 * then reads its own keys and acts only when MapActivity.getInstance() is non-null. Handlers that
 * switch map state first call forceShowMenus while grading or navigating, then pass the current
 * state into the new one.
 */
package com.tencent.ixladex.sns.model.xg;

import android.app.Notification;
import android.content.Context;

import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.icarlive.view.FeedH5Activity;
import com.tencent.icarlive.view.FeedListActivity;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.radio.state.MapStateRadioDetail;
import com.tencent.ixladex.radio.state.MapStateRadioFavorite;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteDb;
import com.tencent.ixladex.routefavorite.ui.AddressFavoriteState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.NotificationHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.IxlaDexLog;

import ixladex.gpc_gas_station_basic_t;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送辅助类
 * 
 * 
 */
public class XgPushHelper {
	private static final String TAG = XgPushHelper.class.getSimpleName();

	/** 定制Notification样式 */
	public static void initNotificationBuilder(Context context) {
		// 定制Notification样式
		XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
		// The builder binds the xg_notification_panel layout and names the views that receive the
		// icon, title, text and time.
		builder.setLayoutId(R.layout.xg_notification_panel);
		builder.setLayoutIconId(R.id.xg_custom_icon);
		builder.setLayoutIconDrawableId(R.drawable.ic_launcher);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setLayoutTitleId(R.id.xg_custom_title);
		builder.setLayoutTextId(R.id.xg_custom_text);
		builder.setLayoutTimeId(R.id.xg_custom_time);
		// defaults ：3 代表 DEFAULT_SOUND | DEFAULT_VIBRATE
		builder.setDefaults(3);
		// 设置改变颜色的ARGB值 Color.GREEN 绿色
		builder.setLedARGB(0xFF00FF00);
		// 设置亮灭的时间间隔
		builder.setLedOnMS(1000);
		// The LED is on for 1000 ms and off for 300 ms, so one blink cycle takes 1.3 seconds.
		builder.setLedOffMS(300);
		// 设置flags来显示LED的动作，并在点击后自动取消
		builder.setFlags(Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL);
		// 启用自定义样式
		XGPushManager
				.setPushNotificationBuilder(context,
						XgNotificationId.ROUTE_OR_POI_SUBSCRIBED_NOTIFICATION_ID,
						builder);
	}

	/**
	 * Only push types ROUTE_SUBSCRIBE and POI_SUBSCRIBE produce a notification. A null or empty
	 * custom content, another type, or JSON without push_type posts nothing.
	 */
	public static void routePushMessage(Context context,
			XGPushTextMessage message) {
		String title = message.getTitle();
		String content = message.getContent();
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject customContentJson = new JSONObject(customContent);
				Log.d(TAG, "xg customContentJson=" + customContentJson);
				// 会根据不同的push_type 推送不同的消息
				int push_type = customContentJson.getInt("push_type");
				// Both branches post the same notification to MapActivity, carrying the raw custom
				// content and the type so the click can be routed later.
				if (push_type == XgNotificationMsgType.ROUTE_SUBSCRIBE) {
					NotificationHelper.postStandardNotification(context, title,
							content, MapActivity.class, "出行助手订阅通知",
							customContent, push_type);
				} else if (push_type == XgNotificationMsgType.POI_SUBSCRIBE) {
					NotificationHelper.postStandardNotification(context, title,
							content, MapActivity.class, "出行助手订阅通知",
							customContent, push_type);
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * 信鸽被点击时调用
	 * 
	 * @param clickedResult
	 */
	public static void routeClickedResult(XGPushClickedResult clickedResult) {
		// A null result is ignored.
		if (clickedResult != null) {
			Log.d(TAG, "clickedResult=" + clickedResult.toString());
			routeCustomContent(clickedResult.getCustomContent());
		}
	}

	/**
	 * Types are compared with an if-else chain because the XgNotificationMsgType fields are not
	 * final, so they cannot serve as switch case labels. Unmatched types do nothing, and a
	 * JSONException, such as a missing push_type, is swallowed silently.
	 */
	public static void routeCustomContent(String customContent) {
		IxlaDexLog.d(TAG, "routeCustomContent = " + customContent);
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject customContentJson = new JSONObject(customContent);
				Log.d(TAG, "xg customContentJson=" + customContentJson);
				int push_type = customContentJson.getInt("push_type");
				if (push_type == XgNotificationMsgType.ROUTE_SUBSCRIBE) {
					// The route type is the only one that records a statistics event here.
					// Peccancy records its own event inside gotoPeccantPage.
					StatServiceUtil.trackEvent(StatisticsKey.SUBSCRIBE_ROUTE_PUSH);
					gotoRouteDetail(customContentJson);
				} else if (push_type == XgNotificationMsgType.POI_SUBSCRIBE) {
					gotoPoiDetail(customContentJson);
				} else if (push_type == XgNotificationMsgType.TRAFFIC_VIOLATION) {
					gotoPeccantPage(customContentJson);
				} else if (push_type == XgNotificationMsgType.I_CAR_LIVE_TEXT) {
					openLiveFeed(customContentJson);
				} else if (push_type == XgNotificationMsgType.I_CAR_LIVE_H5) {
					openLiveH5(customContentJson);
				} else if (push_type == XgNotificationMsgType.CUR_OIL_STATION_PRICE) {
					openOilStationDetail(customContentJson);
				} else if(push_type == XgNotificationMsgType.RADIO_START_RECOMMENT){
					openRadioRecommend();
				} else if(push_type == XgNotificationMsgType.RADIO_START_DETAIL){
					openRadioDetail(customContentJson);
				} else if(push_type == XgNotificationMsgType.RADIO_START_FAVORITE){
					openRadioFavorite();
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * The JSON is not read. The feed list opens only when a MapActivity instance exists.
	 */
	private static void openLiveFeed(JSONObject json) {
		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null) {
			FeedListActivity.launchActivity(mapActivity);
		}
	}

	private static void openLiveH5(JSONObject json) {
		try {
			MapActivity mapActivity = MapActivity.getInstance();
			if (mapActivity != null) {
				// All four keys, weburl, title, content and webicon, must be present. One missing
				// key throws before the activity starts, and the error is only logged.
				FeedH5Activity.startActivity(mapActivity, json.getString("weburl"), json.getString("title"), json.getString("content"), json.getString("webicon"));
			}
		} catch (JSONException e) {
			IxlaDexLog.e(TAG, "", e);
		}
	}

	// 通知
	public static void gotoRouteDetail(JSONObject pushContentJson) {
		String routeId = null;
		try {
			// getString throws when route_id is absent, leaving routeId null, and the method then
			// returns early.
			routeId = pushContentJson.getString("route_id");
		} catch (Exception e) {
			Log.e(TAG, "exception: " + Log.getStackTraceString(e));
		}

		if (routeId == null) {
			Log.e(TAG, "routeId == null");
			return;
		}

		long routeIdNum = MathUtil.stringToLong(routeId);
		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null) {
			mapActivity.subscribePush(routeIdNum);
		}

	}

	public static void gotoPoiDetail(JSONObject pushContentJson) {
		String routeId = null;

		try {
			// POI pushes also carry their id under route_id.
			routeId = pushContentJson.getString("route_id");
		} catch (Exception e) {
			Log.e(TAG, "exception: " + Log.getStackTraceString(e));
		}

		if (routeId == null) {
			Log.e(TAG, "routeId == null");
			return;
		}

		Long routeIdNum = null;
		try {
			// A non-numeric id such as "12a" fails to parse, leaving routeIdNum null, so the
			// method returns without opening anything.
			routeIdNum = Long.parseLong(routeId);
		} catch (Exception e) {
		}

		if (routeIdNum == null) {
			Log.e(TAG, "routeIdNum == null");
			return;
		}

		// 判断routeId 在本地附近收藏中是否存在
		RouteFavoriteDb nearbyRouteDb = RouteFavoriteDb.getInstance();
		// The push is followed only when the id is already saved in the local RouteFavoriteDb.
		if (!nearbyRouteDb.isExist(routeIdNum)) {
			Log.e(TAG, "routeIdNum=" + routeIdNum + " does not exist in db");
			return;
		}

		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null) {
			if (MapActivity.isGrading() || MapActivity.isNavigating()) {
				mapActivity.forceShowMenus();
			}

			MapState previous = mapActivity.getState();
			// The new state receives the string routeId, not the parsed number. The parse and
			// lookup above serve only as checks.
			mapActivity.setState(new AddressFavoriteState(mapActivity,
					previous, null, routeId));
		}
	}

	/**
	 * 违章推送信息，target定向到 违章列表页面
	 */
	public static void gotoPeccantPage(JSONObject customContentJson) {
		// 统计
		StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_NEW_PUSH);

		// This null check guards only the log line. A null JSON still reaches getString below,
		// where the broad catch absorbs the resulting exception.
		if (customContentJson != null) {
			LogUtil.i(TAG, "customContentJson =  " + customContentJson.toString());
		}

		try {
			String vehicleStr = customContentJson.getString("vehicle_id");
			LogUtil.i(TAG, "vehicleStr =  " + vehicleStr);
			// vehicle_id arrives as a string and must parse as an int. Otherwise the exception is
			// caught and no page opens.
			int vehicleid = Integer.parseInt(vehicleStr);
			// Nothing opens when no stored car matches the id or no MapActivity exists.
			CarQueryInfo carQueryInfoToday = PeccancyDBManager.getInstance().findCarByCarId(vehicleid);
			if(carQueryInfoToday != null && MapActivity.getInstance() != null){
				PeccantActivityManager.getInstance().fromNotifitionToPeccantListPage(MapActivity.getInstance(),carQueryInfoToday);
			}

		} catch (Exception e) {
			// 异常忽略
		}
	}
	
	
	/**
	 * 油站详情
	 * @param customContentJson
	 */
	private static void openOilStationDetail(JSONObject customContentJson) {
		try{
			gpc_gas_station_basic_t basicInfo = new gpc_gas_station_basic_t();
			// Each key is optional, and its setter is called only when the key is present. A
			// non-numeric lng or lat still throws, and the outer catch abandons the whole action.
			if(customContentJson.has("poi_id")){
				basicInfo.setPoi_id(customContentJson.getString("poi_id"));
			}
			if(customContentJson.has("name")){
				basicInfo.setStation_name(customContentJson.getString("name"));
			}
			if(customContentJson.has("address")){
				basicInfo.setAddress(customContentJson.getString("address"));
			}
			if(customContentJson.has("lng")){
				basicInfo.setLng(customContentJson.getDouble("lng"));
			}
			if(customContentJson.has("lat")){
				basicInfo.setLat(customContentJson.getDouble("lat"));
			}
			if(customContentJson.has("tel")){
				basicInfo.setTel(customContentJson.getString("tel"));
			}
			MapActivity mapActivity = MapActivity.getInstance();
			if (mapActivity != null) {
				if (MapActivity.isGrading() || MapActivity.isNavigating()) {
					mapActivity.forceShowMenus();
				}

				MapState previous = mapActivity.getState();
				// FROM_PUSH_OIL_STATION tells the detail state that it was opened from this push.
				mapActivity.setState(new MapStatePoiDetail(mapActivity, previous, PoiDetailController.FROM_PUSH_OIL_STATION, null, basicInfo));
			}
		}catch(Exception e){
			
		}
	}

	private static void openRadioRecommend() {
		MapActivity mapActivity = MapActivity.getInstance();
		if(mapActivity != null){
			if (MapActivity.isGrading() || MapActivity.isNavigating()) {
				mapActivity.forceShowMenus();
			}
			// The menu is switched directly with menuCheckedChanged(1, false). No JSON data is
			// needed.
			mapActivity.menuCheckedChanged(1, false);
		}
	}

	private static void openRadioDetail(JSONObject customContentJson) {
		try {
			String channel_id = null;
			if (customContentJson.has("channel_id")) {
				channel_id = customContentJson.getString("channel_id");
			}
			Log.d("RadioPush", "push--channel_id-->" + channel_id);
			// The state changes only when a channel_id was read and passes Utils.isNull.
			if (!Utils.isNull(channel_id))  {
				MapActivity mapActivity = MapActivity.getInstance();
				if (mapActivity != null) {
					if (MapActivity.isGrading() || MapActivity.isNavigating()) {
						mapActivity.forceShowMenus();
					}
					MapState previous = mapActivity.getState();
					mapActivity.setState(new MapStateRadioDetail(mapActivity, previous, Long.parseLong(channel_id)));
				}
			}
		} catch (JSONException e) {
			Log.d("RadioPush", Log.getStackTraceString(e));
		}
	}

	private static void openRadioFavorite() {
		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null) {
			if (MapActivity.isGrading() || MapActivity.isNavigating()) {
				mapActivity.forceShowMenus();
			}
			MapState previous = mapActivity.getState();
			// checkRadioFavUpdate is called after the favourites state is set.
			mapActivity.setState(new MapStateRadioFavorite(mapActivity, previous));
			mapActivity.checkRadioFavUpdate();
		}
	}


}
