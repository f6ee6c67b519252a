/*
 * Requests current traffic for one sub-route from the subscribe servant and reports it with the
 * caller's index and the sub-route id. execute records request.sub_route_id and the index on the
 * instance, then posts a UTF-8 UniPacket, and onResult echoes both values in each listener call.
 * The listener code depends only on the reply: 0 when route_traffic_res is present, -1 when it is
 * absent, and 1 on transport failure or an exception.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;

import ixladex.route_traffic_req_t;
import ixladex.route_traffic_res_t;
import ixladex.user_login_t;

public class GetRouteTraffic extends NetUser {

	private GetRouteTraffic.GetRouteTrafficOnResult callback;
	/**
	 * Holds the sub_route_id of the last request given to execute. It is left unchanged when
	 * request is null, because reading the field throws inside the try.
	 */
	public long subRouteId = 0;
	private int requestIndex;

	public GetRouteTraffic(GetRouteTraffic.GetRouteTrafficOnResult callback) {
		this.callback = callback;
	}

	public void execute(user_login_t user, route_traffic_req_t request, int index) {
		try {
			subRouteId = request.sub_route_id;
			requestIndex = index;
			UniPacket pack = new UniPacket();
			pack.setEncodeName("UTF-8");
			pack.setRequestId(9001);
			pack.setServantName("subscribe");
			pack.setFuncName("get_route_traffic");

			pack.put("user_info", user);
			pack.put("route_traffic_req", request);

			byte[] body = pack.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", body, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int result, byte[] data, String desc) {
		if (this.callback != null) {
			try {
				if ((result == 0) && (data != null)) {
					UniPacket pack = new UniPacket();
					pack.setEncodeName("UTF-8");
					pack.decode(data);
					Integer gw_result_code2 = (Integer) pack.get("");
					int gw_result_code;
					if (gw_result_code2 != null) {
						gw_result_code = gw_result_code2.intValue();
					}

					route_traffic_res_t route;
					route = (route_traffic_res_t) pack.get("route_traffic_res");
					if (route != null)
						this.callback.OnGetRouteTraffic(0, route, this.requestIndex, this.subRouteId);
					else
						this.callback.OnGetRouteTraffic(-1, null, this.requestIndex, this.subRouteId);
				} else {
					// Transport failure or an empty body gives code 1, still tagged with the
					// stored index and sub-route id.
					this.callback.OnGetRouteTraffic(1, null, this.requestIndex, this.subRouteId);
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.callback.OnGetRouteTraffic(1, null, this.requestIndex, this.subRouteId);
			}
		}
	}

    public abstract static interface GetRouteTrafficOnResult {
    	public abstract void OnGetRouteTraffic(int retCode, route_traffic_res_t response, int index, long subId);
    }
}
