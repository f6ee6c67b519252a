/*
 * Sends a vehicle_del call to the ViolateServer servant to remove the vehicle whose id was passed
 * in. It packs the current user login with a vehicle_del_request_t and reads the vehicle_del_res
 * entry from the reply, and getUrl gives the long-timeout TAF address.
 */
package com.tencent.ixladex.peccancy.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;
import ixladex.vehicle_del_request_t;
import ixladex.vehicle_del_response_t;

/**
 * 删除车辆命令
 * 
 */
public class DeletePeccantCarCommand extends
		TafRemoteCommand<String, vehicle_del_response_t> {
	private int vehicleId;

	public DeletePeccantCarCommand(int vehicleId) {
		this.vehicleId = vehicleId;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login = getUserLogin();
		vehicle_del_request_t delRequest = new vehicle_del_request_t();
		delRequest.setVehicle_id(vehicleId);
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		// Every command in this package sends request id 9001 and servant name ViolateServer and
		// differs only in function name and payload.
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("vehicle_del");
		packet.put("user_login", user_login);
		packet.put("vehicle_del_req", delRequest);
		return packet;
	}

	@Override
	public vehicle_del_response_t unpacketRespond(UniPacket packet) {
		return (vehicle_del_response_t) packet.get("vehicle_del_res");
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("DeletePeccantCarCommand", "url=" + url);
		return url;
	}

}
