/*
 * Searches channels by keyword, ten results per page. packetRequest always builds and returns a
 * packet for search on sct_servant, holding the login and a search_req_t made from the keyword,
 * the page size and the page number. unpacketRespond casts the reply's "res" entry to
 * search_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.search_req_t;
import ixladex.search_res_t;
import ixladex.user_login_t;

public class GetRadioSearchChannelCommend extends TafRemoteCommand<String,search_res_t>{
	private String keyword;
	/**
	 * A fixed page size that goes into every request, between the keyword and the page number.
	 */
	private final int pageCount = 10;
	private int page;
	
	public GetRadioSearchChannelCommend(String keyword, int page){
		this.keyword = keyword;
		this.page = page;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		// No null test follows, so "user" holds whatever getUserLogin returns.
		user_login_t user = getUserLogin();
	
		search_req_t req = new search_req_t(keyword,pageCount,page);
		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("search");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public search_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a search_res_t.
		return (search_res_t) UniPacket.get("res");
	}

}
