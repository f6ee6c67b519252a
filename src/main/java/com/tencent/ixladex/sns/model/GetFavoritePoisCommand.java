/*
 * Fetches the logged-in user's favorite list from the "favor" servant's get_fav_list function and
 * returns the records found under "fav_list".
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.fav_info_t;
import ixladex.user_login_t;

public class GetFavoritePoisCommand extends
		TafRemoteCommand<String, ArrayList<ixladex.fav_info_t>> {
	public GetFavoritePoisCommand() {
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
		uniPacket.setServantName("favor");
		uniPacket.setFuncName("get_fav_list");
		uniPacket.put("user_info", userInfo);

		return uniPacket;
	}

	@Override
	public ArrayList<ixladex.fav_info_t> unpacketRespond(
			UniPacket uniPacket) {
		// Unchecked cast of the decoded value; it is null when the reply lacks "fav_list".
		ArrayList<ixladex.fav_info_t> favorites = (ArrayList<ixladex.fav_info_t>) uniPacket
				.get("fav_list");

		return favorites;
	}

}
