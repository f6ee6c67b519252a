package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;

import ixladex.req_gift_t;
import ixladex.user_login_t;

/**
 * Sends a gift, a thanks, to the reporter of incident clustId on the "navreport" servant. The
 * sender's face and gender go with it, from the signed-in account.
 */
public class AddGiftCommand extends TafRemoteCommand<String, String> {

    public enum GiftType {
        GIFT_1, GIFT_2, GIFT_3;

        /** The gift at the given ordinal; an unknown value gives the first gift. */
        public static GiftType valueOf(int ordinal) {
            GiftType[] types = values();
            return ordinal >= 0 && ordinal < types.length ? types[ordinal] : GIFT_1;
        }
    }

    private final GiftType type;
    private final int clustId;

    public AddGiftCommand(GiftType type, int clustId) {
        this.type = type;
        this.clustId = clustId;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userInfo = getUserLogin();
        // Without login info, null is returned instead of a packet.
        if (userInfo == null) {
            return null;
        }
        req_gift_t req = new req_gift_t();
        UserAccount account = getUserAccount();
        if (account != null) {
            if (account.getUserIconUrl() != null) {
                req.user_face = account.getUserIconUrl();
            }
            req.user_sex = account.getGender();
        }
        req.gift_type = type.ordinal();
        req.clust_id = clustId;

        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("navreport");
        uniPacket.setFuncName("add_gift");
        uniPacket.put("u_info", userInfo);
        uniPacket.put("req", req);
        return uniPacket;
    }

    @Override
    public String unpacketRespond(UniPacket respond) {
        return null;
    }
}
