/*
 * Exchanges an open id and its access and refresh tokens through the login servant's get_token
 * function and returns the decoded token reply. It sends no login record, so the account
 * requirement is not set.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.token_req_t;
import ixladex.token_res_t;

/**
 * 获取access_token和refresh_token
 */
public class GetTokenCommand extends TafRemoteCommand<String , token_res_t> {

    private String openId;
	private String accessToken;
	private String refreshToken;

	public GetTokenCommand(String openId , String accessToken, String refreshToken) {
        this.openId = openId;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}

	@Override
    public UniPacket packetRequest() {
		// 构建token_req
		token_req_t token_req = new token_req_t(openId, accessToken, refreshToken);

		// 业务的数据包
		UniPacket packet = new UniPacket();
		packet.setEncodeName(this.getCharEncode());
		packet.setFuncName("get_token"); // 方法名
		packet.setRequestId(9001); // 请求序号

		packet.setServantName("login"); // 服务名

		packet.put("token_req", token_req);

        // Reports PACKET_SUCCESS to the inherited callback just before the packet is returned; the
        // callback field must be non-null by this point or a NullPointerException is thrown.
        callback.onPreExecute("PACKET_SUCCESS", "");
		return packet;
	}

    /**
	 * 对收包进行解包、处理
	 *
	 * @param net_resp
	 * @return Data
	 */
	@Override
    public token_res_t unpacketRespond(UniPacket net_resp) {
		// 获取token应答
		token_res_t token_res = (token_res_t) net_resp.get("token_res");
		return token_res;
	}

}
