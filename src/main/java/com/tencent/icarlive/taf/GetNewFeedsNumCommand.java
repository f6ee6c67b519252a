/*
 * Builds the remote call that asks how many feed items are new. It sends the logged-in user and a
 * feed_stat_req_t to servant "feed", function "getNewFeedNum". It reads the answer from the
 * "stat_res" key.
 */
package com.tencent.icarlive.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.feed_stat_req_t;
import ixladex.feed_stat_res_t;
import ixladex.user_login_t;

public class GetNewFeedsNumCommand extends TafRemoteCommand<Void, feed_stat_res_t> {
	
	private String attachInfo;
	private int feedType;
	/**
	 * Sent as an int, so it must be a value in int range.
	 */
	private int timestamp;
	
	public GetNewFeedsNumCommand(String attachInfo,int feedType,int timestamp){
		this.attachInfo = attachInfo;
		this.feedType = feedType;
		this.timestamp = timestamp;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userLogin = getUserLogin();
		// Returns null instead of a packet when no user is logged in.
		if(userLogin==null)return null;
		feed_stat_req_t req = new feed_stat_req_t(attachInfo,feedType,timestamp);
		UniPacket uPacket = new UniPacket();
		uPacket.setEncodeName(getCharEncode());
		// Same request id 9001 as the other feed commands; only the function name and keys tell
		// them apart.
		uPacket.setRequestId(9001);
		uPacket.setServantName("feed");
		uPacket.setFuncName("getNewFeedNum");
		uPacket.put("user", userLogin);
		uPacket.put("stat_req", req);
		return uPacket;
	}

	@Override
	public feed_stat_res_t unpacketRespond(UniPacket uPacket) {
		feed_stat_res_t feedRes = (feed_stat_res_t) (uPacket.get("stat_res"));
		return feedRes;
	}

}
