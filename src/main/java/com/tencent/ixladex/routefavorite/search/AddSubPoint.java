/*
 * Asks the server to add a subscribed point and tells a listener how it went. execute keeps the
 * point, then encodes it with the user's login into a UniPacket for function add_sub_point and
 * posts it. onResult decodes the reply's res field and calls the listener. A second execute before
 * the reply arrives replaces the point that onResult hands back.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.sub_point_info_t;
import ixladex.user_login_t;

/** 加点 */
public class AddSubPoint extends NetUser {

	public AddSubPoint(AddSubPointOnResult l) {
		listener = l;
	}

	public void execute(user_login_t u, sub_point_info_t subPoint) {
		subPointInfo = subPoint;
		Log.d("AddSubPoint", "addSubPoint:" + subPoint.sub_id + " " + subPoint.name + " " + u.user_id);
		try {
			UniPacket packet = new UniPacket();
			packet.setEncodeName("UTF-8");
			packet.setRequestId(9001);
			packet.setServantName("sub");
			packet.setFuncName("add_sub_point");
			packet.put("user_info", u);
			packet.put("req", subPoint);
			byte[] data = packet.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			// Both header adapter and URL come from TafServiceConfig, the same as in the other
			// request classes here.
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
		} catch (Exception e) {
			// Failures while encoding or sending are only printed, so the listener gets no call
			// from this path.
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int retCode, byte[] r, String msg) {
		if (listener != null) {
			try {
				Log.d("AddSubPoint", "addSubPoint result:" + retCode);
				if (retCode == 0 && r != null) {
					UniPacket packet = new UniPacket();
					packet.setEncodeName("UTF-8");
					packet.decode(r);
					common_sub_res_t res = (common_sub_res_t) packet.get("res");
					// Starting at -1 means a reply without a res field counts as a failure.
					int error = -1;
					if (res != null) {
						error = res.error;
					}
					if (error == 0) {
						// The point is returned only on success, and it is the object given to
						// execute, not data from the reply.
						listener.onAddSubPointResult(error, subPointInfo);
					} else {
						// A non-zero server error code is passed through unchanged, but without
						// the point.
						listener.onAddSubPointResult(error, null);
					}
				} else {
					// A transport error or an empty body both arrive as -1, the same as a missing
					// res field.
					listener.onAddSubPointResult(-1, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Decode and cast failures also surface as -1.
				listener.onAddSubPointResult(-1, null);
			}
		}
	}

	private AddSubPointOnResult listener;
	private sub_point_info_t subPointInfo;

	public interface AddSubPointOnResult {
		void onAddSubPointResult(int retCode, sub_point_info_t subPoint);
	}
}
