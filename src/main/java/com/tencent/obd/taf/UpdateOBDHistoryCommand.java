/*
 * Builds the remote request that uploads stored history records for the logged-in user. The caller
 * first passes the serial number and records through setHistoryList. packetRequest then packs the
 * login, serial number and wrapped record list into a UniPacket for function upload_user_data on
 * servant obd. unpacketRespond maps any reply to RESPONSE_SUCCESS.
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.user_data_info_t;
import ixladex.user_data_req_t;
import ixladex.user_login_t;

/**
 * 历史数据上传
 */
public class UpdateOBDHistoryCommand extends
		TafRemoteCommand<String, String> {
	public static final String RESPONSE_SUCCESS = "responseSuccess";
	
	private String serialNumber;
	private ArrayList<user_data_info_t> userDataList;

	public UpdateOBDHistoryCommand() {
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket packet = null;
		user_login_t userLogin = getUserLogin();
		// With no login, no packet is built and null is returned to the caller.
		if (userLogin == null) {
			return packet;
		}
		user_data_req_t userDataReq = new user_data_req_t();
		userDataReq.setUser_datas(userDataList);

		packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(packet.getRequestId());

		packet.setServantName("obd");
		packet.setFuncName("upload_user_data");
		packet.put("user_info", userLogin);
		packet.put("sn", this.serialNumber);
		packet.put("user_req", userDataReq);

		return packet;
	}

	@Override
	public String unpacketRespond(UniPacket packet) {
		return RESPONSE_SUCCESS;
	}
	
	/**
	 * 设置HistoryList
	 * 
	 * @param historyList 要上传的数据
	 */
	public void setHistoryList(String sn, ArrayList<user_data_info_t> historyList) {
		this.userDataList = historyList;
		this.serialNumber = sn;
	}
}
