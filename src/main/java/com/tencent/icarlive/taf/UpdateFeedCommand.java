/*
 * Builds the remote call that changes a feed item's like state for the logged-in user.
 * packetRequest sends a feed_update_req_t under "up_req" to servant "feed", function "updateFeed".
 * unpacketRespond reads the "up_res" entry.
 */
package com.tencent.icarlive.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.feed_update_req_t;
import ixladex.feed_update_res_t;
import ixladex.user_login_t;

/**
 * 对动态点赞,取消点赞
 */
public class UpdateFeedCommand extends TafRemoteCommand<Void, feed_update_res_t> {
	
	/**
	 * Candidate values for updateType, which is forwarded unchecked.
	 */
	public static final int LIKE_ADD = 0;
	public static final int UNLIKE_ADD = 1;
	
	private int updateType;
	private int feedId;
	
	public UpdateFeedCommand(int updateType,int feedId){
		this.updateType = updateType;
		this.feedId = feedId;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userLogin = getUserLogin();
		// No packet is built and null is returned when no user is logged in.
		if(userLogin==null)return null;
		
		// The request takes feedId first, the reverse of the constructor's argument order.
		feed_update_req_t req = new feed_update_req_t(feedId,updateType);
		
		UniPacket uPacket = new UniPacket();
		uPacket.setEncodeName(getCharEncode());
		uPacket.setRequestId(9001);
		uPacket.setServantName("feed");
		uPacket.setFuncName("updateFeed");
		uPacket.put("user", userLogin);
		uPacket.put("up_req", req);
		return uPacket;
	}

	@Override
	public feed_update_res_t unpacketRespond(UniPacket uPacket) {
		feed_update_res_t feedRes = (feed_update_res_t) (uPacket.get("up_res"));
		return feedRes;
	}

}
