/*
 * Remote command that reports a driving distance to the account servant's add_mile function on
 * behalf of the logged-in user.
 */
package com.tencent.ixladex.navigation.data;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.user_login_t;

public class ReportDriverDistance extends TafRemoteCommand<String, String>{

	private double distance = 0;
	
	public ReportDriverDistance() {
		setNeedUserAccout(true);
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	@Override
	public UniPacket packetRequest() {
		UniPacket uniPacket = null;
		
		user_login_t user = getUserLogin();
		if(user == null) return null;
		
		uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(uniPacket.getRequestId());
		uniPacket.setServantName("account");
		uniPacket.setFuncName("add_mile");
		
		uniPacket.put("user_info", user);
		uniPacket.put("mile", distance);
		
		return uniPacket;
	}
	@Override
	public String unpacketRespond(UniPacket uniPacket) {
		return null;
	}

}
