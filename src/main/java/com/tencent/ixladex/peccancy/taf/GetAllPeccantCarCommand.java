/*
 * Fetches the user's saved vehicles with a getlist call to the ViolateServer servant, sending only
 * the current user login. It turns the vehicle_list reply into one CarQueryInfo per
 * vehicle_response_t, copying id, city, VIN and engine number and splitting the plate.
 */
package com.tencent.ixladex.peccancy.taf;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import ixladex.user_login_t;
import ixladex.vehicle_info_t;
import ixladex.vehicle_list_t;
import ixladex.vehicle_response_t;

/**
 * 获取所有车信息命令
 * 
 */
public class GetAllPeccantCarCommand extends
		TafRemoteCommand<String, ArrayList<CarQueryInfo>> {

	public GetAllPeccantCarCommand() {
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login = getUserLogin();
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("getlist");
		packet.put("user_login", user_login);
		return packet;
	}

	@Override
	public ArrayList<CarQueryInfo> unpacketRespond(UniPacket packet) {
		ArrayList<CarQueryInfo> list = new ArrayList<CarQueryInfo>();
		// A missing vehicle_list entry would fail here, while a null inner list just yields an
		// empty result.
		vehicle_list_t vehicleList = (vehicle_list_t) packet.get("vehicle_list");
		ArrayList<vehicle_response_t> availableCars = vehicleList.getVehicle_res();
		if (availableCars != null) {
			for(vehicle_response_t car : availableCars){
				CarQueryInfo info = new CarQueryInfo();
				vehicle_info_t veInfo = car.vehicle_info;
				String platenumber = veInfo.getPlate();
				// The area is taken as the first character, which reverses how the add and modify
				// commands join plates: "A12345" gives "A" and "12345", and an empty plate makes
				// charAt(0) throw.
				String prefix = platenumber.charAt(0) + "";		
				String number = platenumber.substring(1);
				info.setCarId(car.vehicle_id);
				info.setPlateArea(prefix);
				info.setPlateNumber(number);
				info.setQueryCity(veInfo.city);
				// Null or empty codes become "", so VIN and engine number are never null in the
				// result.
				if(TextUtils.isEmpty(veInfo.body_code)){
					info.setVIN("");
				}else{
				    info.setVIN(veInfo.body_code);
				}
				
				if(TextUtils.isEmpty(veInfo.engine_code)){
					info.setEngineNumber("");
				}else{
				    info.setEngineNumber(veInfo.engine_code);
				}
							
				list.add(info);
			}
		}
		
		return list;
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("GetAllPeccantCarCommand", "url=" + url);
		return url;
	}

}
