/*
 * Remote command that sends the logged-in user and a city name to the getUpkeep function of the
 * "order" servant. The response's name, icon, URL and status are folded into a CarCareInfo. The
 * request goes to the pay service URL, which replaces the base command's URL.
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.obd.bean.CarCareInfo;

import ixladex.lbp_retcode_t;
import ixladex.upkeep_req_t;
import ixladex.upkeep_res_t;
import ixladex.user_login_t;

public class GetCarCareInfoCommand extends TafRemoteCommand<String, CarCareInfo> {
	private String mCityName;

	public GetCarCareInfoCommand(String cityName) {
		mCityName = cityName;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		LogUtil.i("GetCarCareInfoCommand", "packetRequest : mCityName = " + mCityName);
		user_login_t user = getUserLogin();
		upkeep_req_t req = new upkeep_req_t();
		req.city = mCityName;
		String serverName = "order";
		LogUtil.i("GetCarCareInfoCommand", "packetRequest : serverName = " + serverName);

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		// 9001 is the request id that every command shown here sets.
		packet.setRequestId(9001);
		packet.setServantName(serverName);
		packet.setFuncName("getUpkeep");
		packet.put("user", user);
		packet.put("req", req);

		return packet;
	}

	@Override
	public CarCareInfo unpacketRespond(UniPacket pRespound) {
		upkeep_res_t resp = (upkeep_res_t) pRespound.get("res");
		String entryName = resp.getName();
		String iconUrl = resp.getIcon();
		String urlStr = resp.getUrl();
		int retCode = resp.getStatus().getError();
		// The request counts as a success only when the status error equals RET_OK; the other
		// fields are passed on whatever the status.
		boolean success = (retCode == lbp_retcode_t.RET_OK.value());
		LogUtil.i("GetCarCareInfoCommand", "unpacketRespond : entryName = " + entryName + ",urlStr = " + urlStr
				+ ",retCode = " + retCode + ",iconUrl = " + iconUrl);
		return new CarCareInfo(entryName, urlStr, iconUrl, success);
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getPayTafUrl();
		Log.d("GetCarCareInfoCommand","url="+url);
		return url;
	}
	
	@Override
	public String getCmdTag() {
		return "GetCarCareInfoCommand";
	}
}
