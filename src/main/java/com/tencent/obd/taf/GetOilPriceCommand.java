/*
 * Command that sends a latitude and longitude to get_oil_price on the "obd" servant and returns
 * the oil_res_t stored under "oil_res".
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.oil_req_t;
import ixladex.oil_res_t;
import ixladex.user_login_t;

public class GetOilPriceCommand extends TafRemoteCommand<String, oil_res_t> {
	/**
	 * Both coordinates start at 0, but the constructor always overwrites them.
	 */
	private double latitude = 0;
	private double longitude = 0;
	public GetOilPriceCommand(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user = getUserLogin();
		// A missing login yields a null packet rather than a request without a user.
		if (user == null)
			return null;

		oil_req_t req = new oil_req_t();
		req.setLat(latitude);
		req.setLon(longitude);

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("obd");
		packet.setFuncName("get_oil_price");
		packet.put("user_info", user);
		packet.put("oil_req", req);

		return packet;
	}

	@Override
	public oil_res_t unpacketRespond(UniPacket pRespound) {
		return (oil_res_t) pRespound.get("oil_res");
	}

}
