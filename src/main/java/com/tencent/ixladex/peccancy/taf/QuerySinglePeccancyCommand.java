/*
 * Queries violations for one record through the violate_query call of the ViolateServer servant,
 * packing the current user login with a violate_query_request_t built from the record id. It
 * returns the reply's violate_query_res entry, and getUrl gives the long-timeout TAF address.
 */
package com.tencent.ixladex.peccancy.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;
import ixladex.violate_query_request_t;
import ixladex.violate_query_response_t;

/**
 * 查询单个车辆违章
 * 
 */
public class QuerySinglePeccancyCommand extends
		TafRemoteCommand<String, violate_query_response_t> {
	
	private int recordId;

	public QuerySinglePeccancyCommand(int recordId) {
		this.recordId = recordId;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user_login = getUserLogin();
		// The second constructor argument is always false here, so callers cannot change it
		// through this command.
		violate_query_request_t queryRequest = new violate_query_request_t(
				recordId, false);
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ViolateServer");
		packet.setFuncName("violate_query");
		packet.put("user_login", user_login);
		packet.put("violate_query_req", queryRequest);
		return packet;
	}

	@Override
	public violate_query_response_t unpacketRespond(UniPacket packet) {
		return (violate_query_response_t) packet.get("violate_query_res");
	}

	@Override
	public String getUrl() {
		String url = TafServiceConfig.getLongTimeoutTafUrl();
		Log.d("QuerySinglePeccancyCommand", "url=" + url);
		return url;
	}

}
