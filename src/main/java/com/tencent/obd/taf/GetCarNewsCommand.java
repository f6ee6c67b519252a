/*
 * Command that calls get_callback_info on the "obd" servant with the user and a device serial
 * number, returning the call_back_info_t stored under "call_back_info".
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.call_back_info_t;
import ixladex.user_login_t;

public class GetCarNewsCommand extends TafRemoteCommand<String, call_back_info_t> {
	
	private String serialNumber;
	
	public GetCarNewsCommand(String serialNumber){
		this.serialNumber = serialNumber;
		setNeedUserAccout(true);
	}
	
	@Override
	public UniPacket packetRequest() {
		user_login_t user = getUserLogin();
		// If either the login or the serial number is missing, no packet is built and null is
		// returned.
		if(user == null || serialNumber == null)
			return null;
		
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("obd");
		packet.setFuncName("get_callback_info");
		packet.put("user_info", user);
		packet.put("sn", serialNumber);
		
		return packet;
	}

	@Override
	public call_back_info_t unpacketRespond(UniPacket pRespound) {
		return (call_back_info_t) pRespound.get("call_back_info");
	}
}
