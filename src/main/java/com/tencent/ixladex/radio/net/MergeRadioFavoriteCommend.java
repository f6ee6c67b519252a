/*
 * Asks the server to merge favorites from an earlier login into the current one. packetRequest
 * puts the current login under "new_user" and the stored earlier login under "old_user", addressed
 * to merge on sct_servant; unpacketRespond returns "res" as merge_res_t.
 */
package com.tencent.ixladex.radio.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.merge_res_t;
import ixladex.user_login_t;

public class MergeRadioFavoriteCommend extends TafRemoteCommand<String,merge_res_t>{
	private user_login_t oldUser;
	
	public MergeRadioFavoriteCommend(user_login_t oldUser){
		this.oldUser = oldUser;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		user_login_t user = getUserLogin();
		if(user == null || oldUser == null)
			return uniPacket;
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("sct_servant");
		uniPacket.setFuncName("merge");
		// These keys differ from the "user" and "req" pair used by the other commands.
		uniPacket.put("new_user", user);
		uniPacket.put("old_user", oldUser);
		return uniPacket;
	}

	@Override
	public merge_res_t unpacketRespond(UniPacket UniPacket) {
		// The cast assumes "res" holds a merge_res_t.
		return (merge_res_t) UniPacket.get("res");
	}

}
