/*
 * Creates a route subscription through function add_sub and delivers the outcome to a listener.
 * execute keeps the request object, whose fields include alarm day, alarm time, a name and an
 * on_off flag, then encodes it with the login and posts it. onResult decodes the add_subr_res_t
 * reply and reports success or failure.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.add_subr_res_t;
import ixladex.sub_basic_info_t;
import ixladex.user_login_t;

public class AddSubRoute extends NetUser {

	public AddSubRoute(AddSubRouteOnResult l) {
		listener = l;
	}

	public void execute(user_login_t u, sub_basic_info_t subInfo) {
		// Kept so a successful reply can be paired with what was sent. A later execute on the same
		// instance overwrites it.
		subRouteInfo = subInfo;
		Log.d("AddSubRoute", subInfo.alarm_day + " " + subInfo.alarm_time + " " + subInfo.bak_name+" on_off:"+subInfo.on_off);
		try {
			UniPacket packet = new UniPacket();
			packet.setEncodeName("UTF-8");
			packet.setRequestId(9001);
			packet.setServantName("sub");
			packet.setFuncName("add_sub");
			packet.put("user_info", u);
			packet.put("req", subInfo);
			byte[] data = packet.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data , false, false);
		} catch (Exception e) {
			// Encoding or sending failures are only printed, and the listener is not told.
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int retCode, byte[] r, String msg) {
		if (listener != null) {
			try {
				Log.d("AddSubRoute", "AddSubRoute result:" + retCode);
				if (retCode == 0 && r != null) {
					UniPacket packet = new UniPacket();
					packet.setEncodeName("UTF-8");
					packet.decode(r);
					add_subr_res_t res = (add_subr_res_t) packet.get("res");
					// A missing res field stays at -1 and is treated as failure.
					int error = -1;
					if (res != null) {
						error = res.error;
					}
					if (error == 0) {
						// On success the caller gets both the server's response and its own
						// request object.
						listener.onAddSubRouteResult(error, res, subRouteInfo);
					} else {
						// A server error code passes through, but both objects are withheld.
						listener.onAddSubRouteResult(error, null, null);
					}
				} else {
					// A transport failure and an empty body are indistinguishable here, since both
					// report -1.
					listener.onAddSubRouteResult(-1, null, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				listener.onAddSubRouteResult(-1, null, null);
			}
		}
	}

	private AddSubRouteOnResult listener;
	private sub_basic_info_t subRouteInfo;

	public interface AddSubRouteOnResult {
		void onAddSubRouteResult(int retCode, add_subr_res_t res, sub_basic_info_t subInfo);
	}
}
