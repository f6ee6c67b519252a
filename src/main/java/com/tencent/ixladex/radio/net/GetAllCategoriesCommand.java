/*
 * Fetches radio categories for a keyword. packetRequest sends the logged-in user and a
 * get_categories_req_t built from the keyword and a fixed flag to getAllCategories on sct_servant,
 * and unpacketRespond pulls the typed "res" entry from the reply.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_categories_req_t;
import ixladex.get_categories_res_t;
import ixladex.user_login_t;

public class GetAllCategoriesCommand extends TafRemoteCommand<String,get_categories_res_t>{
	
	/**
	 * This field is private and never reassigned, so every request from every instance sends 0.
	 */
	private static int categoryFlag = 0;
	/**
	 * Passed through unchanged, even when null or empty.
	 */
	private String keyword;
	
	public GetAllCategoriesCommand(String keyword){
		this.setNeedUserAccout(true);
		this.keyword = keyword;
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		get_categories_req_t req = new get_categories_req_t(keyword,categoryFlag);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("getAllCategories");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public get_categories_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a get_categories_res_t.
		return (get_categories_res_t) UniPacket.get("res");
	}

}
