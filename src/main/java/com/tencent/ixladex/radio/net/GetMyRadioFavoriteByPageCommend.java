/*
 * Fetches one page of the logged-in user's favorite channels. packetRequest sends a
 * get_favorite_page_req_t built from the fixed page size, the page and pageStart values, together
 * with the login, to getMyFavoriteChannelsByPage on sct_servant. unpacketRespond returns "res" as
 * get_favorite_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_favorite_page_req_t;
import ixladex.get_favorite_res_t;
import ixladex.user_login_t;

public class GetMyRadioFavoriteByPageCommend extends TafRemoteCommand<String,get_favorite_res_t>{
	
	/**
	 * Public so callers can size their paging with the same value sent in every request.
	 */
	public static final int PAGE_COUNT = 10;
	private int page;
	private int pageStart;
	
	public GetMyRadioFavoriteByPageCommend(int page,int pageStart){
		this.setNeedUserAccout(true);
		this.page = page;
		this.pageStart = pageStart;
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		// PAGE_COUNT goes in first, then page and pageStart exactly as given.
		get_favorite_page_req_t req = new get_favorite_page_req_t(PAGE_COUNT,page,pageStart);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("getMyFavoriteChannelsByPage");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public get_favorite_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a get_favorite_res_t.
		return (get_favorite_res_t) UniPacket.get("res");
	}

}
