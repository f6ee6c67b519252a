/*
 * Asks the GasPriceSub servant's get_user_reports function for one page of the signed-in user's
 * reports and returns the decoded result object. Page number and page size are fixed when the
 * command is constructed and are sent together with the login record.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_user_reports_req_t;
import ixladex.get_user_reports_res_t;
import ixladex.user_login_t;

public class GetMyReportsCommand extends TafRemoteCommand<String , get_user_reports_res_t> {

	private static final String TAG = GetMyReportsCommand.class.getSimpleName();

	private int pageNo;
	private int pageSize;

	public GetMyReportsCommand(int pageNo , int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userLogin = this.getUserLogin();
		// No login record means no packet: null is returned.
		if (userLogin == null) {
			return null;
		}

		// Page number goes first and page size second, the same order as the constructor's
		// arguments.
		get_user_reports_req_t req = new get_user_reports_req_t(pageNo , pageSize);

		// 业务的数据包
		UniPacket packet = new UniPacket();
		packet.setEncodeName(this.getCharEncode());
		packet.setRequestId(9001); // 请求序号
		packet.setServantName("GasPriceSub"); // TAF服务名
		packet.setFuncName("get_user_reports"); // 方法名

		packet.put("user", userLogin);
		packet.put("req", req);

		return packet;
	}

	@Override
	public get_user_reports_res_t unpacketRespond(UniPacket packet) {
		// 业务的数据
		get_user_reports_res_t res = (get_user_reports_res_t) packet
				.get("res");
		return res;
	}

}
