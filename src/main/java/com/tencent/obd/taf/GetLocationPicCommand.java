/*
 * Command that requests a picture record from get_obd_pic on the "obd" servant for a serial, car
 * and location id, returning the obd_pic_res_t stored under "pic_res".
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.obd_pic_req_t;
import ixladex.obd_pic_res_t;
import ixladex.user_login_t;

public class GetLocationPicCommand extends TafRemoteCommand<String, obd_pic_res_t>
{
	private long carId;
	private int locId;
	private long serialId;
	/**
	 * The arguments run serialId, carId, locId, unlike the field order, so callers must pass the
	 * serial first.
	 */
	public GetLocationPicCommand(long serialId, long carId, int locId)
	{
		this.carId = carId;
		this.locId = locId;
		this.serialId = serialId;
		setNeedUserAccout(true);
	}
	
	@Override
	public UniPacket packetRequest()
	{
		user_login_t user = getUserLogin();
		// Without a login, null is returned instead of a packet.
		if(user == null)
			return null;
		
		obd_pic_req_t req = new obd_pic_req_t();
		req.setCar_id(carId);
		req.setLoc_id(locId);
		req.setSerial_id(serialId);
		
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("obd");
		packet.setFuncName("get_obd_pic");
		packet.put("user_info", user);
		packet.put("pic_req", req);
		
		return packet;
	}

	@Override
	public obd_pic_res_t unpacketRespond(UniPacket pRespound)
	{
		return  (obd_pic_res_t) pRespound.get("pic_res");
	}
}
