/*
 * Deletes a subscribed route through function del_route_traffic on the subscribe servant, and
 * reports a mapped code plus the route id to a listener. execute stores sub_route_id before
 * encoding so onResult can echo it back. onResult decodes an Integer from the reply and maps it.
 * Transport failures and exceptions report the resultCode field as it currently stands.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.route_traffic_req_t;
import ixladex.user_login_t;

// 删除订阅路线
public class DelRouteTraffic extends NetUser {

	/**
	 * Set before the request is sent, so every listener call carries the id of the most recent
	 * execute.
	 */
	private long subRouteId = 0;

	public DelRouteTraffic(DelRouteTrafficOnResult l) {
		listener = l;
	}

	public void execute(user_login_t u, route_traffic_req_t request) {
		try {
			subRouteId = request.sub_route_id;

			UniPacket packet = new UniPacket();
			packet.setEncodeName("UTF-8");
			packet.setRequestId(9001);
			packet.setServantName("subscribe");
			packet.setFuncName("del_route_traffic");
			packet.put("user_info", u);
			packet.put("req", request);
			byte[] data = packet.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
		} catch (Exception e) {
			// Encoding or sending failures are only printed, and the listener is not called.
			e.printStackTrace();
		}
	}

	/**
	 * Starts at -13, which is the code reported for a failed transport or an undecodable reply
	 * until a successful decode overwrites it.
	 */
	int resultCode = -13;

	@Override
	public void onResult(int retCode, byte[] r, String errMsg) {
		if (listener != null) {
			try {
				Log.d("jonah", "DelRouteTraffic result:" + retCode);
				if (retCode == 0 && r != null) {
					UniPacket packet = new UniPacket();
					packet.setEncodeName("UTF-8");
					packet.decode(r);
					// If this entry is missing, unboxing it into mapResultCode throws and the
					// catch below reports the unchanged resultCode.
					Integer res = (Integer) packet.get("");

					// The mapped value is stored in the field, so a later failure on this instance
					// reports it instead of -13.
					resultCode = mapResultCode(res);
					listener.OnDelRouteResult(resultCode, subRouteId);
				} else {
					listener.OnDelRouteResult(resultCode, subRouteId);
				}
			} catch (Exception e) {
				e.printStackTrace();
				listener.OnDelRouteResult(resultCode, subRouteId);
			}
		}
	}

	// 0 表示删除成功，其它返回值都按 -14 处理
	private int mapResultCode(int res) {
		int code;
		switch (res) {
		case 0: {
			code = 0;
			break;
		}
		default:
			code = -14;
			break;
		}
		return code;
	}

	DelRouteTrafficOnResult listener;

	public static interface DelRouteTrafficOnResult {
		void OnDelRouteResult(int resultCode, long subRouteId);
	}

}
