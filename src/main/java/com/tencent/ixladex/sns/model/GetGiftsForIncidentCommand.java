/*
 * Asks the "navreport" servant's get_event_gift function for the gifts tied to one incident,
 * sending the user login and event id. It returns the list found under "gift_list".
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.gift_info_t;
import ixladex.user_login_t;

public class GetGiftsForIncidentCommand extends
		TafRemoteCommand<String, ArrayList<ixladex.gift_info_t>> {
	private int eventId;

	public GetGiftsForIncidentCommand(int eventId) {
		this.eventId = eventId;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userInfo = getUserLogin();
		// Without a login, packetRequest returns null and no packet is built.
		if (userInfo == null) {
			return null;
		}

		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("navreport");
		uniPacket.setFuncName("get_event_gift");
		uniPacket.put("u_info", userInfo);
		// The int event id is autoboxed into the packet under "event_id".
		uniPacket.put("event_id", eventId);

		return uniPacket;
	}

	@Override
	public ArrayList<ixladex.gift_info_t> unpacketRespond(
			UniPacket uniPacket) {
		// Unchecked cast; null is returned when the reply has no "gift_list".
		ArrayList<ixladex.gift_info_t> gifts = (ArrayList<ixladex.gift_info_t>) uniPacket
				.get("gift_list");

		return gifts;
	}

}
