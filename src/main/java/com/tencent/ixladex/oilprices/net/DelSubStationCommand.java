/*
 * Builds the "del_sub" call on GasPriceSub, which removes the subscription for the single station
 * id given at construction.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.del_sub_req_t;
import ixladex.user_login_t;

public class DelSubStationCommand extends
        TafRemoteCommand<String, String> {
    /**
     * Returned by unpacketRespond for every reply, because the packet itself is not inspected.
     */
    public static final String RESPONSE_SUCCESS = "responseSuccess";

    private String stationId;

    public DelSubStationCommand(String stationId) {
        this.stationId = stationId;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        if (userLogin == null) {
            return null;
        }
        // stationId is sent as given; only the login is checked for null before this point.
        del_sub_req_t delSub = new del_sub_req_t(stationId);
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("GasPriceSub");
        uniPacket.setFuncName("del_sub");
        uniPacket.put("req", delSub);
        uniPacket.put("user", userLogin);
        return uniPacket;
    }

    @Override
    public String unpacketRespond(UniPacket respPacket) {

        return RESPONSE_SUCCESS;
    }
}
