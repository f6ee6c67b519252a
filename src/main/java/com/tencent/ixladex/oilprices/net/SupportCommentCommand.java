/*
 * Posts a reply to a comment through "add_reply" on GasPriceReport, carrying the comment id, the
 * text and a support flag, and casts the reply's "res" entry to add_reply_res_t.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.add_reply_req_t;
import ixladex.add_reply_res_t;
import ixladex.user_login_t;

public class SupportCommentCommand extends
		TafRemoteCommand<String, add_reply_res_t> {
	private String content;
	private int commentId;
	private boolean support;

	/**
	 * The content is not checked here; null or empty text is passed on to the request as given.
	 */
	public SupportCommentCommand(String content, int commentId, boolean support) {
		this.content = content;
		this.commentId = commentId;
		this.support = support;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userLogin = getUserLogin();
		if (userLogin == null) {
			return null;
		}
		// The request takes comment id, content, support in that order, unlike the constructor,
		// which takes content first.
		add_reply_req_t req = new add_reply_req_t(commentId, content, support);
		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("GasPriceReport");
		uniPacket.setFuncName("add_reply");
		uniPacket.put("user_login", userLogin);
		uniPacket.put("req", req);
		return uniPacket;
	}

	@Override
	public add_reply_res_t unpacketRespond(UniPacket respPacket) {
		return (add_reply_res_t) respPacket.get("res");
	}

}
