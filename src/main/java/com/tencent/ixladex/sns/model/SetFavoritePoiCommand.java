/*
 * Builds an add_fav request to the favor servant with the signed-in user and the given fav_info_t,
 * and returns the reply's fav_res entry as the result. Without a user login, packetRequest returns
 * null instead of a packet.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.fav_info_t;
import ixladex.fav_res_t;
import ixladex.user_login_t;

public class SetFavoritePoiCommand extends
		TafRemoteCommand<String, fav_res_t> {

	private fav_info_t favInfo;
	
	public SetFavoritePoiCommand(fav_info_t favInfo) {
		super();
		this.favInfo = favInfo;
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
    	request.setFuncName("add_fav");
    	request.put("user_info", userInfo);
    	request.put("fav", favInfo);
		return request;
    }

    @Override
    public fav_res_t unpacketRespond(UniPacket respond) {
    	fav_res_t ret = (fav_res_t) respond.get("fav_res");
        return ret;
    }
    

}
