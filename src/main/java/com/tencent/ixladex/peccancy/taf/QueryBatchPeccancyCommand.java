/*
 * Asks the ViolateServer servant, through violate_batch_query, for violation records with only the
 * current user login as input. It returns the reply's violate_list entry unchanged, and getUrl
 * gives the long-timeout TAF address.
 */
package com.tencent.ixladex.peccancy.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;
import ixladex.violate_list_t;

/**
 * 批量查询违章
 * 
 */
public class QueryBatchPeccancyCommand extends TafRemoteCommand<String, violate_list_t> {
	
	public QueryBatchPeccancyCommand() {
		// Marks the command as needing the user account, which packetRequest then reads with
		// getUserLogin.
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login = getUserLogin();
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("violate_batch_query");
		packet.put("user_login", user_login);
		return packet;
	}

	@Override
	public violate_list_t unpacketRespond(UniPacket packet) {
		return (violate_list_t) packet.get("violate_list");
	}


	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("QueryBatchPeccancyCommand", "url=" + url);
		return url;
	}

}
