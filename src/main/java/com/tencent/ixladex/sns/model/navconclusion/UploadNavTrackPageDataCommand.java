/*
 * Sends page data for a navigation track to the upload_navinfo servant, links it to an earlier
 * summary upload through navInfoId, and asks for a compressed request.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.util.LogUtil;

import ixladex.upload_track_req_t;
import ixladex.user_login_t;

/**
 * 上报 页面数据.
 */
public class UploadNavTrackPageDataCommand extends TafRemoteCommand<Void, String> {

	private String data;
	private String navInfoId;

	public UploadNavTrackPageDataCommand(String data,String navInfoId) {
		this.data = data;
		this.navInfoId = navInfoId;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userLogin = this.getUserLogin();
		// Without a logged-in user no packet is built.
		if (userLogin == null) {
			return null;
		}

		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("upload_navinfo");
		packet.setFuncName("upload_track_info");

		upload_track_req_t request = new upload_track_req_t();
		request.setPf("android");
		request.setApp_ver(MapApplication.getAppVersion());
		request.setUser_id(userLogin.getUser_id());
		request.setData(data);
		// A null or empty id is sent as an empty string, and that normalized value is also kept in
		// the field.
		if(TextUtils.isEmpty(navInfoId)){
			navInfoId = "";
		}
		request.setNav_info_id(navInfoId);
		LogUtil.i("uploadScoreId", "分享时的  ："+navInfoId);
		packet.put("track_req", request);
		return packet;
	}

	@Override
	public String unpacketRespond(UniPacket responInfo) {
		// Returns the server's data_id, or null when no response packet was given.
		if (responInfo == null) {
			return null;
		}
		
		return (String) responInfo.get("data_id");
	}

	@Override
	public boolean needCompress() {
		return true;
	}
}
