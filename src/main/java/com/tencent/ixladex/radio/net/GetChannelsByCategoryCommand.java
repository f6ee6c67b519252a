/*
 * Asks for one slice of the channels in a category. The category id, offset and limit given to the
 * constructor go unchanged into a get_channels_req_t, sent with the current login to getChannels
 * on sct_servant; unpacketRespond returns the reply's "res" entry as get_channels_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_channels_req_t;
import ixladex.get_channels_res_t;
import ixladex.user_login_t;

public class GetChannelsByCategoryCommand extends TafRemoteCommand<String,get_channels_res_t>{
	
	private long categoryId;
	private int offset;
	/**
	 * No range check is made on offset or limit here; the server receives whatever the caller
	 * passes.
	 */
	private int limit;
	
	public GetChannelsByCategoryCommand (long categoryId,int offset,int limit){
		this.setNeedUserAccout(true);
		this.categoryId = categoryId;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		get_channels_req_t req = new get_channels_req_t(categoryId,offset,limit);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("getChannels");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public get_channels_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a get_channels_res_t.
		return (get_channels_res_t) UniPacket.get("res");
	}

}
