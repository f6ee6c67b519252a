/*
 * Asks the CongestionReporter servant for predicted traffic at one location and hands the decoded
 * prediction to the listener. execute posts the location id with the login info in a UTF-8
 * UniPacket. onResult decodes the reply and calls onPredictTrafficResult with the packet's Integer
 * status, defaulting to 0, and the prediction or null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.predict_traffic_response_t;
import ixladex.user_login_t;

public class GetPredictTraffic extends NetUser {

	/**
	 * May be null, in which case onResult ignores the reply entirely.
	 */
	GetPredictTraffic.GetPredictTrafficOnResult callback;

	public GetPredictTraffic(GetPredictTraffic.GetPredictTrafficOnResult callback) {
		this.callback = callback;
	}

	public void execute(user_login_t user_info, String location_id) {
		try {
			UniPacket pack = new UniPacket();
			pack.setEncodeName("UTF-8");
			pack.setRequestId(9001);
			pack.setServantName("CongestionReporter");
			pack.setFuncName("requestPredictTraffic");

			pack.put("user_info", user_info);
			pack.put("location_id", location_id);

			// Encoding or posting failures end in the catch below and are only printed; execute
			// makes no listener call of its own.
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
				Log.d("GetPredictTraffic", "GetPredictTraffic result:" + result);
				if (result == 0 && data != null) {
					UniPacket pack = new UniPacket();
					pack.setEncodeName("UTF-8");
					pack.decode(data);

					// If this entry is not an Integer the cast throws and the listener gets code
					// 1. If it is missing, an error is logged and the code stays 0.
					Integer gwresultcode1 = (Integer) pack.get("");
					int gwresultcode = 0;

					if (gwresultcode1 != null) {
						gwresultcode = gwresultcode1;
					} else {
						Log.d("GetPredictTraffic", "errrrrrrrrrrrror  GetPredictTraffic no retule ");
						Log.e("GetPredictTraffic", "errrrrrrrrrrrror  GetPredictTraffic no retule ");
					}
					predict_traffic_response_t predict_traffic_response = (predict_traffic_response_t) pack.get("predict_traffic_response");

					if (predict_traffic_response != null) {
						callback.onPredictTrafficResult(gwresultcode, predict_traffic_response);
					} else {
						callback.onPredictTrafficResult(gwresultcode, null);
					}
				} else {
					callback.onPredictTrafficResult(1, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onPredictTrafficResult(1, null);
			}
		}
	}

    public abstract static interface GetPredictTrafficOnResult
    {
      public abstract void onPredictTrafficResult(int result, predict_traffic_response_t predict_traffic_response);
    }
}
