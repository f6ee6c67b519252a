/*
 * Sends a location-list request to the CongestionReporter servant and relays the decoded list to
 * the listener. execute wraps the login info and the caller's location_list_request_t in a UTF-8
 * UniPacket and posts it. onResult decodes the reply, takes the Integer status if present, and
 * calls onLocationListResult with that status and the response object or null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.location_list_request_t;
import ixladex.location_list_response_t;
import ixladex.user_login_t;

public class GetLocationList extends NetUser {

	GetLocationList.GetLocationListOnResult callback;

	public GetLocationList(GetLocationList.GetLocationListOnResult callback) {
		this.callback = callback;
	}

	/**
	 * The arguments are not checked; a null user_info or request is passed to pack.put as is.
	 */
	public void execute(user_login_t user_info, location_list_request_t location_request) {
		try {
			UniPacket pack = new UniPacket();
			pack.setEncodeName("UTF-8");
			pack.setRequestId(9001);
			pack.setServantName("CongestionReporter");
			pack.setFuncName("requestLocationList");

			pack.put("user_info", user_info);
			pack.put("location_list_request", location_request);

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
				Log.d("GetLocationList", "GetLocationList result:" + result);
				if (result == 0 && data != null) {
					UniPacket pack = new UniPacket();
					pack.setEncodeName("UTF-8");
					pack.decode(data);

					// The status is read independently of the response, so a nonzero status can
					// arrive together with a non-null list.
					Integer gwresultcode1 = (Integer) pack.get("");
					int gwresultcode = 0;

					if (gwresultcode1 != null) {
						gwresultcode = gwresultcode1;
					} else {
						Log.d("GetLocationList", "errrrrrrrrrrrror  GetLocationList no retule ");
						Log.e("GetLocationList", "errrrrrrrrrrrror  GetLocationList no retule ");
					}
					location_list_response_t location_list_response = (location_list_response_t) pack.get("location_list_response");

					if (location_list_response != null) {
						callback.onLocationListResult(gwresultcode, location_list_response);
					} else {
						callback.onLocationListResult(gwresultcode, null);
					}
				} else {
					// Code 1 covers both a nonzero transport result and a null body.
					callback.onLocationListResult(1, null);
				}
			} catch (Exception e) {
				// The catch also wraps the listener call, so a listener that throws is invoked
				// again with code 1.
				e.printStackTrace();
				callback.onLocationListResult(1, null);
			}
		}
	}

    public abstract static interface GetLocationListOnResult
    {
      public abstract void onLocationListResult(int result, location_list_response_t location_list_response);
    }
}
