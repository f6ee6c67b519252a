/*
 * Asks the "holiday" servant's getHitchhike function for the car-pooling entry of one city and
 * turns the reply into a CarPoolingInfo carrying the server's error code.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.util.LogUtil;

import ixladex.hitchhike_req_t;
import ixladex.hitchhike_res_t;
import ixladex.holiday_status_t;
import ixladex.user_login_t;

public class GetCarPoolingInfoCommand extends
		TafRemoteCommand<String, CarPoolingInfo> {
	private String cityName;

	public GetCarPoolingInfoCommand(String cityName) {
		this.cityName = cityName;
		// Flags the base command to supply the user login that packetRequest reads through
		// getUserLogin.
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		LogUtil.i("GetCarPoolingInfoCommand", "packetRequest : mCityName = "
				+ cityName);
		user_login_t userInfo = getUserLogin();
		// A null city is sent as an empty string, so the request object always gets a non-null
		// name.
		if (cityName == null) {
			cityName = "";
		}
		hitchhike_req_t req = new hitchhike_req_t(cityName);

		String serverName = "holiday";
		LogUtil.i("GetCarPoolingInfoCommand",
				"packetRequest : serverName = " + serverName);

		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName(serverName);
		uniPacket.setFuncName("getHitchhike");
		// The login is put as returned, with no null check before packing.
		uniPacket.put("user", userInfo);
		uniPacket.put("req", req);

		return uniPacket;
	}

	@Override
	public CarPoolingInfo unpacketRespond(UniPacket uniPacket) {
		hitchhike_res_t res = (hitchhike_res_t) uniPacket.get("res");
		String entryName = res.getName();
		String urlStr = res.getUrl();
		String iconUrl = res.getIcon();
		holiday_status_t status = res.getStatus();
		int retCode = status.getErr_code();
		String retMsg = status.getErr_msg();
		LogUtil.i("GetCarPoolingInfoCommand", "unpacketRespond : entryName = "
				+ entryName + ",urlStr = " + urlStr + ",iconUrl = " + iconUrl);

		LogUtil.i("GetCarPoolingInfoCommand", "unpacketRespond : retCode = "
				+ retCode + ",retMsg = " + retMsg);
		// Uses the constructor with an int code, which leaves show false, so isValidOfCareInfo
		// rejects this object as built unless show is set later.
		return new CarPoolingInfo(entryName, urlStr, iconUrl, retCode);
	}
}
