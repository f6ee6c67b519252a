/*
 * Sends a vehicle_mod call to the ViolateServer servant to replace the stored details of one
 * vehicle. packetRequest builds a vehicle_info_t from the held CarQueryInfo the same way the add
 * command does, wraps it with the vehicle id in a vehicle_mod_request_t, and packs it with the
 * current user login. unpacketRespond reads vehicle_mod_res, and getUrl gives the long-timeout TAF
 * address.
 */
package com.tencent.ixladex.peccancy.taf;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;
import ixladex.vehicle_info_t;
import ixladex.vehicle_mod_request_t;
import ixladex.vehicle_mod_response_t;

/**
 * 修改车信息
 * 
 */
public class ModifyPeccantCarCommand extends
		TafRemoteCommand<String, vehicle_mod_response_t> {
	/**
	 * Id of the vehicle being changed; it travels separately from carInfo, so any id held inside
	 * carInfo is not sent.
	 */
	private int vehicleId;
	private CarQueryInfo carInfo;

	public ModifyPeccantCarCommand(int vehicleId, CarQueryInfo carInfo) {
		this.vehicleId = vehicleId;
		this.carInfo = carInfo;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login = getUserLogin();
		String strPlate = carInfo.getPlateArea() + carInfo.getPlateNumber();// 牌照

		vehicle_info_t vehicleInfo = new vehicle_info_t();
		vehicleInfo.setPlate(strPlate);
		vehicleInfo.setCity(carInfo.getQueryCity());
		// Optional codes are set only when non-empty, as in the add command.
		if (!TextUtils.isEmpty(carInfo.getVIN())) {
			vehicleInfo.setBody_code(carInfo.getVIN());
		}
		if (!TextUtils.isEmpty(carInfo.getEngineNumber())) {
			vehicleInfo.setEngine_code(carInfo.getEngineNumber());
		}
		vehicle_mod_request_t modRequest = new vehicle_mod_request_t(
				vehicleInfo, vehicleId);

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("vehicle_mod");
		packet.put("user_login", user_login);
		packet.put("vehicle_mod_req", modRequest);
		return packet;
	}

	@Override
	public vehicle_mod_response_t unpacketRespond(UniPacket packet) {
		return (vehicle_mod_response_t) packet.get("vehicle_mod_res");
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("ModifyPeccantCarCommand", "url=" + url);
		return url;
	}

}
