/*
 * Removes a subscribed point through function del_sub_point and tells a listener the result.
 * execute keeps the query, encodes it with the login into a UniPacket and posts it. onResult
 * decodes the common_sub_res_t reply and calls the listener.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.sub_point_query_t;
import ixladex.user_login_t;

public class DelSubPoint extends NetUser {

	public DelSubPoint(DelSubPointOnResult l) {
		listener = l;
	}

	public void execute(user_login_t u, sub_point_query_t query) {
		// Stored before sending so success can return the query that was deleted. A second execute
		// before the reply replaces it.
		subPointQuery = query;
		try {
			UniPacket packet = new UniPacket();
			packet.setEncodeName("UTF-8");
			packet.setRequestId(9001);
			packet.setServantName("sub");
			packet.setFuncName("del_sub_point");
			packet.put("user_info", u);
			packet.put("req", query);
			byte[] data = packet.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data , false, false);
		} catch (Exception e) {
			// Failures while encoding or sending are only printed, and the listener receives
			// nothing.
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int retCode, byte[] r, String msg) {
		if (listener != null) {
			try {
				Log.d("DelSubPoint", "DelSubPoint result:" + retCode);
				if (retCode == 0 && r != null) {
					UniPacket packet = new UniPacket();
					packet.setEncodeName("UTF-8");
					packet.decode(r);
					common_sub_res_t res = (common_sub_res_t) packet.get("res");
					// A reply lacking res stays at -1 and is handled as failure.
					int error = -1;
					if (res != null) {
						error = res.error;
					}
					if (error == 0) {
						listener.onDelSubPointResult(error, subPointQuery);
					} else {
						// Unlike AddSubPoint, any non-zero server error collapses to -1, so the
						// server's actual code is not passed on.
						listener.onDelSubPointResult(-1, null);
					}
				} else {
					// A transport error or null body also gives -1 with no query.
					listener.onDelSubPointResult(-1, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Decode or cast failures report the same -1.
				listener.onDelSubPointResult(-1, null);
			}
		}
	}

	private DelSubPointOnResult listener;
	private sub_point_query_t subPointQuery;

	public interface DelSubPointOnResult {
		void onDelSubPointResult(int retCode, sub_point_query_t subPointQuery);
	}
}
