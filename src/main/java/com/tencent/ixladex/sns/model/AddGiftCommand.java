package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.req_gift_t;
import ixladex.user_login_t;

/**
 * Gives a gift (thanks) of the given type to incident eventId through the "navreport" servant.
 * The reply carries nothing used, so unpacketRespond returns null.
 */
public class AddGiftCommand extends TafRemoteCommand<String, String> {

	/**
	 * The gift kinds; the ordinal is the gift_type number the server and GiftUtil use.
	 */
	public enum GiftType {
		GIFT_1, GIFT_2, GIFT_3;

		/**
		 * The type of ordinal type; an unknown number gives the first type.
		 */
		public static GiftType valueOf(int type) {
			GiftType[] types = values();
			return type >= 0 && type < types.length ? types[type] : GIFT_1;
		}
	}

	private GiftType giftType;
	private int eventId;

	public AddGiftCommand(GiftType giftType, int eventId) {
		this.giftType = giftType;
		this.eventId = eventId;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t userInfo = getUserLogin();
		// Without login info, null is returned instead of a packet.
		if (userInfo == null) {
			return null;
		}
		req_gift_t gift = new req_gift_t();
		gift.gift_type = giftType.ordinal();
		gift.clust_id = eventId;

		UniPacket uniPacket = new UniPacket();
		uniPacket.setEncodeName(getCharEncode());
		uniPacket.setRequestId(9001);
		uniPacket.setServantName("navreport");
		uniPacket.setFuncName("add_gift");
		uniPacket.put("u_info", userInfo);
		uniPacket.put("gift", gift);
		return uniPacket;
	}

	@Override
	public String unpacketRespond(UniPacket respond) {
		return null;
	}
}
