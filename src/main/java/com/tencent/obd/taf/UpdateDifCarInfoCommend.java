/*
 * Command that asks getDiffCar_V2 on the "obd" servant for car difference data at a version read
 * from global config, returning the obd_car_diff_res_v2_t stored under "res".
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import ixladex.obd_car_diff_req_t;
import ixladex.obd_car_diff_res_v2_t;
import ixladex.user_login_t;

public class UpdateDifCarInfoCommend extends TafRemoteCommand<String, obd_car_diff_res_v2_t> {
	public UpdateDifCarInfoCommend() {
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user = getUserLogin();
		// Unlike the other commands here, a missing login does not cancel the request: a
		// user_login_t with user id 0 is sent instead.
		if (user == null) {
			user = new user_login_t();
			user.setUser_id(0);
		}

		obd_car_diff_req_t req = new obd_car_diff_req_t();
		// The version comes from the OBD_UPDATE_CAR_DIF_INFO_VER key, with 10 passed as the
		// default.
		req.setVer(GlobalConfigHelper.getInt("OBD_UPDATE_CAR_DIF_INFO_VER", 10));

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("obd");
		packet.setFuncName("getDiffCar_V2");
		packet.put("user_info", user);
		packet.put("req", req);

		return packet;
	}

	@Override
	public obd_car_diff_res_v2_t unpacketRespond(UniPacket pRespound) {
		return (obd_car_diff_res_v2_t) pRespound.get("res");
	}

}
