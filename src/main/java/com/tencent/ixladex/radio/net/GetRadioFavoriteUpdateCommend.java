/*
 * Asks the server which of the given favorites have updates. packetRequest wraps the favorite info
 * list in a query_update_req_t and sends it with the login to queryFavoriteUpdate on sct_servant.
 * unpacketRespond casts the "res" entry to query_update_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.query_update_req_t;
import ixladex.query_update_res_t;
import ixladex.sct_favorite_info_t;
import ixladex.user_login_t;

public class GetRadioFavoriteUpdateCommend extends TafRemoteCommand<String,query_update_res_t>{
	/**
	 * The list is stored as passed, not copied, and is read only when packetRequest runs.
	 */
	private ArrayList<sct_favorite_info_t> favoriteInfos;
	
	public GetRadioFavoriteUpdateCommend(ArrayList<sct_favorite_info_t> favoriteInfos){
		this.favoriteInfos = favoriteInfos;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		if(favoriteInfos == null || favoriteInfos.size()==0)
			return uniPacket;
		query_update_req_t req = new query_update_req_t(favoriteInfos);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("queryFavoriteUpdate");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public query_update_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a query_update_res_t.
		return (query_update_res_t) UniPacket.get("res");
	}

}
