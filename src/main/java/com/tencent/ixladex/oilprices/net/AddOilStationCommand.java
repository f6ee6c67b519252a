/*
 * Builds the "add_sub" call to the GasPriceSub servant, which subscribes the user to a gas
 * station, and casts the reply's "res" entry to add_sub_res_t. Call initData before packetRequest:
 * until then the request field is null and no packet is produced.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.add_sub_req_t;
import ixladex.add_sub_res_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.user_login_t;

public class AddOilStationCommand extends
        TafRemoteCommand<String, add_sub_res_t> {

    private add_sub_req_t request;

    public AddOilStationCommand() {
        setNeedUserAccout(true);
    }

    public void initData(gpc_gas_station_basic_t gasStation,
            ArrayList<Integer> cate) {
        // Replaces any request built earlier, so the last initData call before sending is the one
        // that goes out.
        request = new add_sub_req_t(gasStation, cate);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        if (userLogin == null || request == null) {
            return null;
        }
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("GasPriceSub");
        uniPacket.setFuncName("add_sub");
        uniPacket.put("user", userLogin);
        uniPacket.put("req", request);
        return uniPacket;
    }

    @Override
    public add_sub_res_t unpacketRespond(UniPacket respPacket) {
        return (add_sub_res_t) respPacket.get("res");
    }
}
