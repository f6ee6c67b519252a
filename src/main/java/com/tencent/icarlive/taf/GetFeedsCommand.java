/*
 * Builds the remote call that fetches a page of feed items. packetRequest puts the logged-in user
 * and a feed_req_t into a UniPacket for servant "feed" and function "getFeed". unpacketRespond
 * casts the "feed_res" entry back to feed_res_t. The constructor marks the command as needing a
 * user account.
 */
package com.tencent.icarlive.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.feed_req_t;
import ixladex.feed_res_t;
import ixladex.user_login_t;

public class GetFeedsCommand extends TafRemoteCommand<Void,feed_res_t> {
	
	/**
	 * Intended values for direction; direction is passed on unchecked, so other values reach the
	 * server as given.
	 */
	public static final int PAGE_UP = -1;
	public static final int PAGE_DOWN = 1;
	
	private String attachInfo;
	private int direction;
	private int feedType;
	
	private int pageSize;
	private int count;
	
	public GetFeedsCommand(String attachInfo,int direction,int count,int feedType,int pageSize){
		this.attachInfo = attachInfo;
		this.direction = direction;
		this.feedType = feedType;
		this.pageSize = pageSize;
		this.count = count;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userLogin = getUserLogin();
		// With no logged-in user no packet is built, so callers of packetRequest must handle null.
		if(userLogin==null)return null;
		// feed_req_t takes count before feedType and pageSize, which is the constructor's order,
		// not the field order.
		feed_req_t req = new feed_req_t(attachInfo,direction,count,feedType,pageSize);
		UniPacket uPacket = new UniPacket();
		uPacket.setEncodeName(getCharEncode());
		uPacket.setRequestId(9001);
		uPacket.setServantName("feed");
		uPacket.setFuncName("getFeed");
		uPacket.put("user", userLogin);
		uPacket.put("feed_req", req);
		return uPacket;
	}

	@Override
	public feed_res_t unpacketRespond(UniPacket uPacket) {
		feed_res_t feedRes = (feed_res_t)(uPacket.get("feed_res"));
		return feedRes;
	}

}
