/*
 * Builds the remote call that removes a list of channel ids from the logged-in user's favorites
 * and decodes the reply. packetRequest wraps the login and a del_favorite_req_t into a UniPacket
 * for delFavoriteChannel on sct_servant, and unpacketRespond reads the "res" entry back.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.del_favorite_req_t;
import ixladex.del_favorite_res_t;
import ixladex.user_login_t;

public class DelRadioFavoriteCommend extends TafRemoteCommand<String,del_favorite_res_t> {
	/**
	 * The list is stored as passed, not copied, and is read only when packetRequest runs.
	 */
	private ArrayList<Long> channelIds;
	
	public DelRadioFavoriteCommend(ArrayList<Long> channelIds){
		this.channelIds = channelIds;
		this.setNeedUserAccout(true);
	}
	
	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		// A missing login or id list returns null instead of a packet.
		if(user == null || channelIds == null)
			return uniPacket;
		if(channelIds ==null || channelIds.isEmpty())
			return uniPacket;
		del_favorite_req_t req = new del_favorite_req_t(channelIds);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("delFavoriteChannel");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public del_favorite_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a del_favorite_res_t; any other type throws
		// ClassCastException.
		return (del_favorite_res_t) UniPacket.get("res");
	}

}
