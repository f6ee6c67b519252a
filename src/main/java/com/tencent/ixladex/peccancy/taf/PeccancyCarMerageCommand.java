/*
 * Sends a vehicle_merge call to the ViolateServer servant carrying two logins inside a
 * vehicle_merge_request_t: first the one given at construction, then the current user's from
 * getUserLogin. The reply's vehicle_merge_res entry is returned as is.
 */
package com.tencent.ixladex.peccancy.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;
import ixladex.vehicle_merge_request_t;
import ixladex.vehicle_merge_response_t;

public class PeccancyCarMerageCommand extends TafRemoteCommand<String, vehicle_merge_response_t>{
	
	private user_login_t userLogin2;
	
	public PeccancyCarMerageCommand(user_login_t userLogin2){
		this.userLogin2 = userLogin2;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login1 = getUserLogin();

		vehicle_merge_request_t mergeRequest = new vehicle_merge_request_t(
				userLogin2, user_login1);

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("vehicle_merge");
		// Unlike the other commands here, no separate user_login entry is packed, and both logins
		// travel only inside the merge request.
		packet.put("vehicle_merge_req", mergeRequest);
		return packet;
	}

	@Override
	public vehicle_merge_response_t unpacketRespond(UniPacket packet) {
		return (vehicle_merge_response_t) packet.get("vehicle_merge_res");
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("PeccancyCarMerageCommand", "url=" + url);
		return url;
	}

}
