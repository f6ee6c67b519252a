/*
 * Builds the remote call that adds a list of channel ids to the logged-in user's favorites and
 * decodes the reply. packetRequest puts the current login and an add_favorite_req_t into a
 * UniPacket aimed at addFavoriteChannel on sct_servant, and unpacketRespond reads the "res" entry
 * back.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.add_favorite_req_t;
import ixladex.add_favorite_res_t;
import ixladex.user_login_t;

public class AddRadioFavoriteCommend extends TafRemoteCommand<String,add_favorite_res_t> {
	/**
	 * The list is stored as passed, not copied, so changes the caller makes before packetRequest
	 * runs end up in the request.
	 */
	private ArrayList<Long> channelIds;
	
	public AddRadioFavoriteCommend(ArrayList<Long> channelIds){
		this.channelIds = channelIds;
		this.setNeedUserAccout(true);
	}
	
	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		// With no login or no id list there is nothing to send, so the method returns null instead
		// of a packet.
		if(user == null || channelIds == null)
			return uniPacket;
		if(channelIds ==null || channelIds.isEmpty())
			return uniPacket;
		add_favorite_req_t req = new add_favorite_req_t(channelIds);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("addFavoriteChannel");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public add_favorite_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds an add_favorite_res_t; any other type throws
		// ClassCastException here.
		return (add_favorite_res_t) UniPacket.get("res");
	}

}
