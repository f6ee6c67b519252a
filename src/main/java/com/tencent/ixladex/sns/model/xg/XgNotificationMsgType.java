/*
 * Numeric push_type codes that XgPushHelper compares against the push_type field of a push's
 * custom JSON. The values are not contiguous, and the fields are not final.
 */
package com.tencent.ixladex.sns.model.xg;

public class XgNotificationMsgType {
	public static int ROUTE_SUBSCRIBE = 0; // 路线订阅
	public static int POI_SUBSCRIBE = 1; // POI订阅
	public static int TRAFFIC_VIOLATION = 10; // 违章推送
	public static int I_CAR_LIVE_TEXT = 100; // 车转播直接推送的文字
	public static int I_CAR_LIVE_H5 = 101; // 车转播通过H5展示时推送的消息

	public static int CUR_OIL_STATION_PRICE = 111; // 推送当前油站信息

	public static int RADIO_START_RECOMMENT = 11; // 打开电台推荐
	public static int RADIO_START_DETAIL = 12; // 打开电台详情
	public static int RADIO_START_FAVORITE = 13; // 打开收藏的电台
}
