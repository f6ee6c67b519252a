/*
 * Asks the GasPriceReport servant's "get_recommend_gas" for recommended stations around a point in
 * a city, and returns the reply's "res" entry as get_recommend_gas_res_t. The coordinates and city
 * are stored at construction and copied into a fresh request on each packetRequest call.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_recommend_gas_req_t;
import ixladex.get_recommend_gas_res_t;
import ixladex.user_login_t;

public class GetRecommendGasCommand extends
        TafRemoteCommand<String, get_recommend_gas_res_t> {
    private double latitude;
    private double longitude;
    private String city;

    /**
     * No range or null check is made on the coordinates or the city; they are sent as given.
     */
    public GetRecommendGasCommand(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        if (userLogin == null) {
            return null;
        }
        // Latitude comes first here, matching the constructor, while the subscription-list request
        // takes longitude first.
        get_recommend_gas_req_t req = new get_recommend_gas_req_t(latitude,
                longitude, city);
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("GasPriceReport");
        uniPacket.setFuncName("get_recommend_gas");
        uniPacket.put("req", req);
        uniPacket.put("user_login", userLogin);
        return uniPacket;
    }

    @Override
    public get_recommend_gas_res_t unpacketRespond(UniPacket respPacket) {
        return (get_recommend_gas_res_t) respPacket.get("res");
    }
}
