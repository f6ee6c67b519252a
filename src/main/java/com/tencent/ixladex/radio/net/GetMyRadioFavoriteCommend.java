/*
 * Fetches all of the logged-in user's favorite channels in a single call. packetRequest sends only
 * the login to getMyFavoriteChannels on sct_servant, and unpacketRespond returns the reply's "res"
 * entry as get_favorite_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_favorite_res_t;
import ixladex.user_login_t;

public class GetMyRadioFavoriteCommend extends TafRemoteCommand<String,get_favorite_res_t>{
	
	public GetMyRadioFavoriteCommend(){
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("getMyFavoriteChannels");
		uniPacket.put("user", user);
		// No "req" entry is added, because this call takes no parameters beyond the user.
		return uniPacket;
	}

	@Override
	public get_favorite_res_t unpacketRespond(UniPacket UniPacket) {
		return (get_favorite_res_t) UniPacket.get("res");
	}

}
