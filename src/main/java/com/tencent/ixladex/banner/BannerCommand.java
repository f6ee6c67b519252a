/*
 * Builds and decodes the remote "get_banner" request. packetRequest wraps the logged-in user and
 * the city from setCity into a UniPacket, and unpacketRespond reads the "banner_info" entry back
 * out. A packet is built only when a user login exists and the city is non-empty; otherwise
 * packetRequest returns null.
 */
package com.tencent.ixladex.banner;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.banner_info_t;
import ixladex.banner_req_t;
import ixladex.user_login_t;

/**
 * 获取banner信息
 *
 */
public class BannerCommand extends TafRemoteCommand<banner_req_t, banner_info_t> {
	/**
	 * Stays null until setCity is called, and a null or empty city makes packetRequest return
	 * null.
	 */
	private String city;
	
	public BannerCommand() {
		super();
		setNeedUserAccout(true);
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	@Override
	public UniPacket packetRequest() {
		UniPacket packet = null;
		banner_req_t req = null;
		user_login_t user_login = null;
		prepareData();
		user_login = this.getUserLogin();
		if(user_login != null){
			req = new banner_req_t();
			req.city = city;
			
			if(!TextUtils.isEmpty(req.city)){
				packet = new UniPacket();
				
				packet.setEncodeName(getCharEncode());
				packet.setRequestId(9001);
				packet.setServantName("banner");
				packet.setFuncName("get_banner");
				packet.put("user_info", user_login);
				packet.put("banner_req", req);
			}
		}
		
		return packet;
	}

	@Override
	public banner_info_t unpacketRespond(UniPacket packet) {
		banner_info_t rsp = (banner_info_t)packet.get("banner_info");
		return rsp;
	}
	
	@Override
	public String getCmdTag() {
		return "BannerCommand";
	}

}
