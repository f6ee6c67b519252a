/*
 * Fetches the OBD devices bound to the logged-in account: packetRequest builds an obd/get_obd
 * request that carries the user login, and unpacketRespond takes the obd_info_res entry from the
 * reply.
 */
package com.tencent.obd.acount.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.obd_info_res_t;
import ixladex.user_login_t;

public class GetOBDInfoCommand extends TafRemoteCommand<Void, obd_info_res_t>{
	public GetOBDInfoCommand() {
		setNeedUserAccout(true);
	}
	@Override
	public UniPacket packetRequest() {

		final user_login_t login = getUserLogin();
		// Without a login no packet is built; the constructor already marks this command as
		// needing an account.
		if (login == null) {
		    return null;
		}
	
		final UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("obd");
		packet.setFuncName("get_obd");	
		packet.put("user_info", login);	
		return packet;		
	}
	
	@Override
	public obd_info_res_t unpacketRespond(UniPacket packet) {
		return (obd_info_res_t)packet.get("obd_info_res");
	}
	
}
