/*
 * Asks the "navreport" servant's get_event_typeV3 function for the incident types of a city,
 * sending the city name with the current coordinates. It returns the list found under
 * "event_type".
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.city_info_t;
import ixladex.event_info_ex_t;

public class GetDynamicIncidentTypeInfoCommand
		extends
		TafRemoteCommand<String, ArrayList<ixladex.event_info_ex_t>> {
	private String cityName;

	public GetDynamicIncidentTypeInfoCommand(String cityName) {
		this.cityName = cityName;
		// Flags the base command to supply the location that packetRequest reads through
		// getLocation.
		this.setNeedLocation(true);
	}

	@Override
	public UniPacket packetRequest() {
		LocationResult location = this.getLocation();
		// Without a location, no packet is built and the callback's onPreExecute is not called.
		if (location == null) {
			return null;
		}
		ixladex.city_info_t cityInfo = new ixladex.city_info_t();
		cityInfo.setName(cityName);
		// x holds longitude and y holds latitude, in degrees as the location gives them.
		cityInfo.setX(location.longitude);
		cityInfo.setY(location.latitude);

		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("navreport");
		uniPacket.setFuncName("get_event_typeV3");
		uniPacket.put("city", cityInfo);

		// Signals the callback only after the packet is fully built, so it fires only when a
		// request will carry a location.
		this.callback.onPreExecute("PACKET_SUCCESS", "");

		return uniPacket;
	}

	@Override
	public ArrayList<ixladex.event_info_ex_t> unpacketRespond(
			UniPacket uniPacket) {
		// Unchecked cast; the list is returned as decoded, including null when the key is missing.
		ArrayList<ixladex.event_info_ex_t> eventTypes = (ArrayList<ixladex.event_info_ex_t>) uniPacket
				.get("event_type");

		return eventTypes;
	}
}
