/*
 * Asks the CongestionReporter servant for the hot locations of one city and hands the decoded
 * reply to a listener. execute puts the login info and city id into a UTF-8 UniPacket and posts
 * it. The reply arrives later in onResult, which decodes it and calls onHotLocationsResult with a
 * status code and the response or null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.hot_locations_response_t;
import ixladex.user_login_t;

public class GetHotLocations extends NetUser {

	/**
	 * Null is allowed; onResult then drops the reply without decoding it.
	 */
	GetHotLocations.GetHotLocationsOnResult callback;

	public GetHotLocations(GetHotLocations.GetHotLocationsOnResult callback) {

		this.callback = callback;
	}

	public void execute(user_login_t user_info, String city_id) {

		try {
			UniPacket pack = new UniPacket();
			pack.setEncodeName("UTF-8");
			pack.setRequestId(9001);
			pack.setServantName("CongestionReporter");
			pack.setFuncName("requestHotLocations");

			pack.put("user_info", user_info);
			pack.put("city_id", city_id);

			// Any exception while encoding or posting is only printed, so execute itself reports
			// no failure to the listener.
			byte[] body = pack.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", body, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int result, byte[] data, String desc) {
		if (callback != null) {
			try {
				Log.d("GetHotLocations", "GetHotLocations result:" + result);
				// A nonzero transport result or a missing body is reported as code 1 with a null
				// response.
				if (result == 0 && data != null) {
					UniPacket pack = new UniPacket();
					pack.setEncodeName("UTF-8");
					pack.decode(data);

					Integer gwresultcode1 = (Integer) pack.get("");
					// Stays 0 when the packet carries no Integer status, so a caller can receive 0
					// with a null response.
					int gwresultcode = 0;

					if (gwresultcode1 != null) {
						gwresultcode = gwresultcode1;
					} else {
						Log.d("GetHotLocations", "errrrrrrrrrrrror  GetHotLocations no retule ");
						Log.e("GetHotLocations", "errrrrrrrrrrrror  GetHotLocations no retule ");
					}
					hot_locations_response_t hot_locations_response = (hot_locations_response_t) pack.get("hot_locations_response");

					if (hot_locations_response != null) {
						callback.onHotLocationsResult(gwresultcode, hot_locations_response);
					} else {
						callback.onHotLocationsResult(gwresultcode, null);
					}
				} else {
					callback.onHotLocationsResult(1, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onHotLocationsResult(1, null);
			}
		}
	}

    public abstract static interface GetHotLocationsOnResult
    {
      public abstract void onHotLocationsResult(int result, hot_locations_response_t hot_locations_response);
    }
}
