/*
 * Sends a vehicle_add call to the ViolateServer servant for the CarQueryInfo given at
 * construction: packetRequest packs the current user login with a vehicle_info_t built from that
 * car, unpacketRespond reads back the vehicle_add_res entry, and getUrl gives the long-timeout TAF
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
import ixladex.vehicle_add_response_t;
import ixladex.vehicle_info_t;

public class AddPeccantCarCommand extends TafRemoteCommand<String, vehicle_add_response_t> {

	private CarQueryInfo carInfo;

	public AddPeccantCarCommand(CarQueryInfo carInfo) {
		this.carInfo = carInfo;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login = getUserLogin();

		// Area and number are joined with no separator, so area "A" and number "12345" give
		// "A12345"; GetAllPeccantCarCommand later splits the first character back off as the area.
		String strPlate = carInfo.getPlateArea() + carInfo.getPlateNumber();// 牌照

		vehicle_info_t vehicleInfo = new vehicle_info_t();
		vehicleInfo.setPlate(strPlate);
		vehicleInfo.setCity(carInfo.getQueryCity());
		// VIN and engine number are set only when they are neither null nor empty.
		if (!TextUtils.isEmpty(carInfo.getVIN())) {
			vehicleInfo.setBody_code(carInfo.getVIN());
		}
		if (!TextUtils.isEmpty(carInfo.getEngineNumber())) {
			vehicleInfo.setEngine_code(carInfo.getEngineNumber());
		}

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("vehicle_add");
		packet.put("user_login", user_login);
		packet.put("vehicle_info", vehicleInfo);
		return packet;
	}

	@Override
	public vehicle_add_response_t unpacketRespond(UniPacket packet) {
       return (vehicle_add_response_t) packet.get("vehicle_add_res");
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("AddPeccantCarCommand", "url=" + url);
		return url;
	}

}
