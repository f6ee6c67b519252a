/*
 * Command that submits an order number, a company and an integer timestamp to submitOrder on the
 * "order" servant through the pay service URL, returning the submit_order_res_t stored under
 * "res".
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.submit_order_req_t;
import ixladex.submit_order_res_t;
import ixladex.user_login_t;

public class PrePayOrderCommand extends TafRemoteCommand<String, submit_order_res_t> {

	private String orderNumber;
	private String company;
	private int timestamp;
	/**
	 * The request is rebuilt on each packetRequest call and kept as a field afterwards; it stays
	 * null if no user was logged in.
	 */
	private submit_order_req_t req;

	public PrePayOrderCommand(String orderNumber, String company, int timestamp) {
		this.orderNumber = orderNumber;
		this.company = company;
		this.timestamp = timestamp;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user = getUserLogin();
		if (user == null)
			return null;

		req = new submit_order_req_t();
		req.setOrderNumber(orderNumber);
		req.setCompany(company);
		req.setTimestamp(timestamp);
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("order");
		packet.setFuncName("submitOrder");
		// The keys here are "user" and "req", as in GetCarCareInfoCommand, not the "user_info" key
		// that the obd commands use.
		packet.put("user", user);
		packet.put("req", req);
		return packet;
	}

	@Override
	public submit_order_res_t unpacketRespond(UniPacket pRespound) {
		return (submit_order_res_t) pRespound.get("res");
	}

	@Override
	public String getUrl() {
		return TafServiceConfig.getPayTafUrl();
	}
}
