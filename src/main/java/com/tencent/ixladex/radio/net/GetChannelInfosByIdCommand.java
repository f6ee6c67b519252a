/*
 * Requests details for one channel. The constructor stores the channel id, detail switch and extra
 * string; packetRequest copies them unchanged into a get_channel_info_req_t next to the current
 * login, addressed to getChannelsInfo on sct_servant. unpacketRespond casts the reply's "res"
 * entry to get_channel_info_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_channel_info_req_t;
import ixladex.get_channel_info_res_t;
import ixladex.user_login_t;

public class GetChannelInfosByIdCommand extends TafRemoteCommand<String,get_channel_info_res_t>{
	
	private long channelId;
	private boolean withDetail;
	/**
	 * Sent as given, with no check for null.
	 */
	private String extra;
	
	public GetChannelInfosByIdCommand (long channelId,boolean withDetail,String extra){
		this.channelId = channelId;
		this.withDetail = withDetail;
		this.extra = extra;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null)
			return uniPacket;
		// The three values go into the request in constructor order.
		get_channel_info_req_t req = new get_channel_info_req_t(channelId,withDetail,extra);
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("getChannelsInfo");
		uniPacket.put("user", user);
		uniPacket.put("req", req); 
		return uniPacket;
	}

	@Override
	public get_channel_info_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast throws ClassCastException if "res" holds a different type.
		return (get_channel_info_res_t) UniPacket.get("res");
	}

}
