/*
 * Requests the program list for one channel. packetRequest sends the stored channel id, wrapped in
 * a get_program_list_req_t, together with the current login to getProgramList on sct_servant.
 * unpacketRespond returns the reply's "res" entry cast to get_program_list_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_program_list_req_t;
import ixladex.get_program_list_res_t;
import ixladex.user_login_t;

public class GetProgramsByChannelCommand extends TafRemoteCommand<String,get_program_list_res_t>{
	/**
	 * Any long value is accepted; the server is left to handle unknown ids.
	 */
	private long channelId;
	
	public GetProgramsByChannelCommand(long channelId){
		this.channelId = channelId;
		this.setNeedUserAccout(true);
	}
	

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		get_program_list_req_t req = new get_program_list_req_t(channelId);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("getProgramList");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public get_program_list_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast throws ClassCastException if "res" holds a different type.
		return (get_program_list_res_t) UniPacket.get("res");
	}

}
