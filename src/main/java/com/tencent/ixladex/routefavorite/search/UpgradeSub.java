/*
 * Sends a sub/upgrade request carrying the login under user_login_info and the payload under req,
 * then decodes a common_sub_res_t from the reply's res entry. The callback gets 0 and the response
 * only when the server error is 0; every other outcome reports -1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.up_old_req_t;
import ixladex.user_login_t;

public class UpgradeSub extends NetUser{
	private up_old_req_t request;
	private UpgradeSubOnResult callback=null;
	public UpgradeSub(UpgradeSubOnResult callback) {
		this.callback = callback;
	}
	
	public void execute(user_login_t userLogin, up_old_req_t req) {
		request = req;
		try{
			UniPacket uniPacket = new UniPacket();
			uniPacket.setEncodeName("UTF-8");
			uniPacket.setRequestId(9001);
			uniPacket.setServantName("sub");
			uniPacket.setFuncName("upgrade");
			uniPacket.put("user_login_info", userLogin);
			uniPacket.put("req", req);
			byte[] contentData = uniPacket.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", contentData, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int statusCode, byte[] responseData, String msg) {
		// With no callback the reply is not decoded at all.
		if (callback != null) {
			try {
				// Stays -1 for a non-zero status, a missing body or a missing res entry.
				int errCode = -1;
				Log.d("UpgradeSub", "UpgradeSub result:" + statusCode);
				if ((statusCode == 0) && (responseData != null)) {
					UniPacket uniPacket = new UniPacket();
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(responseData);
					common_sub_res_t res = (common_sub_res_t)uniPacket
							.get("res");
					if (null == res) {
						errCode = -1;
					} else {
						errCode = res.error;
					}

					// Any non-zero server error, e.g. 3, is collapsed to -1 so the cause is not
					// passed on.
					if (0 == errCode) {
						callback.onUpgradeSubResult(errCode, res);
					} else {
						callback.onUpgradeSubResult(-1, null);
					}
				} else {
					callback.onUpgradeSubResult(errCode, null);
				}
			} catch (Exception e) {
				// Decode or cast failures also report -1 with null.
				e.printStackTrace();
				callback.onUpgradeSubResult(-1, null);
			}
		}
	}

	public interface UpgradeSubOnResult {
		void onUpgradeSubResult(int err, common_sub_res_t sub_res);
	}
}
