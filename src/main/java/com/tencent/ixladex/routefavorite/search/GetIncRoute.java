/*
 * Fetches incremental route data from the subscribe servant and maps the reply onto negative
 * status codes for the listener. execute zeroes the request's old user id when it equals the
 * caller's own id, then packs both objects into a UTF-8 UniPacket and posts it. onResult decodes
 * the reply, collapses any nonzero server status to -14 and records the outcome in resultCode. It
 * reports transport or decode failures with the code kept in that field.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.inc_route_req_t;
import ixladex.inc_route_res_t;
import ixladex.user_login_t;

public class GetIncRoute extends NetUser {

	GetIncRoute.GetIncRouteOnResult callback;
	/**
	 * Starts at -13, so a transport failure or an exception before any reply is decoded reports
	 * -13. After a decoded reply it holds 0 or -14, and later failures on this instance reuse that
	 * value, except that a held 0 is reported as -13.
	 */
	int resultCode = -13;

	public GetIncRoute(GetIncRoute.GetIncRouteOnResult callback) {

		this.callback = callback;
	}

	public void execute(user_login_t user_info, inc_route_req_t inc_route_req) {

		try {
			// The old user id is not sent when it is the current user's own id
			if (user_info != null && inc_route_req != null && inc_route_req.old_user_id == user_info.user_id)
				inc_route_req.old_user_id = 0;

			// From here the caller's inc_route_req may already be changed, since the zeroing
			// writes into the passed object rather than a copy.
			UniPacket pack = new UniPacket();
			pack.setEncodeName("UTF-8");
			pack.setRequestId(9001);
			pack.setServantName("subscribe");
			pack.setFuncName("get_inc_route");

			pack.put("user_info", user_info);
			pack.put("inc_route_req", inc_route_req);

			byte[] body = pack.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", body, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps 0 to 0 and every other value to -14; onResult only passes it 0 or -14, so it returns
	 * its input.
	 */
	private int toResultCode(int result) {
		int value = 0;
		switch (result) {
		case 0:
			value = 0;
			break;
		default:
			value = -14;
			break;
		}
		return value;
	}

	@Override
	public void onResult(int result, byte[] data, String desc) {

		if (callback != null) {
			try {
				Log.d("routelog", "GetIncRoute result:" + result);
				if (result == 0 && data != null) {
					UniPacket pack = new UniPacket();
					pack.setEncodeName("UTF-8");
					pack.decode(data);

					Integer gwresultcode1 = (Integer) pack.get("");
					int gwresultcode = 0;

					if (gwresultcode1 != null) {
						gwresultcode = gwresultcode1;
						if (gwresultcode != 0) {
							Log.d("routelog", "errrrrrrrrrrrror  GetIncRoute result: " + Integer.toString(-14));
							Log.e("routelog", "errrrrrrrrrrrror  GetIncRoute result: " + Integer.toString(-14));
							// For example a server status of 5 becomes -14 here, so the listener
							// sees OnIncRouteResult(-14, null).
							gwresultcode = -14;
						}
					} else {
						// With no status in the packet the code stays 0, so a missing
						// inc_route_res can reach the listener as (0, null).
						Log.d("routelog", "errrrrrrrrrrrror  GetIncRoute no retule ");
						Log.e("routelog", "errrrrrrrrrrrror  GetIncRoute no retule ");
					}

					resultCode = toResultCode(gwresultcode);

					inc_route_res_t inc_route_res;

					inc_route_res = (inc_route_res_t) pack.get("inc_route_res");

					if (gwresultcode == 0) {
						callback.OnIncRouteResult(gwresultcode, inc_route_res);
					} else {
						if (resultCode == 0)
							resultCode = -14;
						callback.OnIncRouteResult(resultCode, null);
					}
				} else {
					callback.OnIncRouteResult(resultCode == 0 ? -13 : resultCode, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.OnIncRouteResult(resultCode == 0 ? -13 : resultCode, null);
			}
		}
	}

    public abstract static interface GetIncRouteOnResult
    {
      public abstract void OnIncRouteResult(int result, inc_route_res_t inc_route_res);
    }
}
