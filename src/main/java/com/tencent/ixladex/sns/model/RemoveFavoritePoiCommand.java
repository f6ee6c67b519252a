/*
 * Builds a del_fav request to the favor servant that carries the signed-in user and the favorite
 * id to delete. The reply body is not read; unpacketRespond returns null. Without a user login,
 * packetRequest returns null instead of a packet.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.fav_req_t;
import ixladex.user_login_t;

public class RemoveFavoritePoiCommand extends TafRemoteCommand<String,String> {
	private long favId;

	public RemoveFavoritePoiCommand(long favId) {
		super();
		this.favId = favId;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
        user_login_t userInfo = getUserLogin();
        if (userInfo == null) {
            return null;
        }
        UniPacket request = new UniPacket();
        request.setEncodeName(this.getCharEncode());
        request.setRequestId(9001);
        request.setServantName("favor");
        request.setFuncName("del_fav");
        request.put("user_info", userInfo);

		fav_req_t favReq = new fav_req_t(favId);
    	request.put("fav_req", favReq);
    	
    	return request;
	}

	@Override
	public String unpacketRespond(UniPacket respond){

		return null;
	}
}
