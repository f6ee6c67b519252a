/*
 * Fetches detail for one station from the poisearch servant's "get_poi_dt" and casts the reply's
 * "res" entry to sps_poi_dt_res_t. The request carries the station id and the device's latest
 * known position.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.sps_dt_req_t;
import ixladex.sps_dt_res_t;
import ixladex.user_login_t;

public class GetOilDetialCommand extends
        TafRemoteCommand<String, sps_dt_res_t> {

    // 查询加油站的poiId
    private String stationId;

    public GetOilDetialCommand(String stationId) {
        this.stationId = stationId;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {

        user_login_t userLogin = getUserLogin();

        // Read before the null checks, but used only when both the login and stationId are
        // present.
        LocationResult locationResult = LocationHelper.getInstance()
                .getLastestResult();

        if (userLogin == null || stationId == null) {
            return null;
        }
        // -1 marks an unknown position: with no location result, the request goes out with
        // longitude -1 and latitude -1.
        double longitude = -1;
        double latitude = -1;
        if (locationResult != null) {
            longitude = locationResult.longitude;
            latitude = locationResult.latitude;
        }
        sps_dt_req_t req_t = new sps_dt_req_t(stationId, longitude, latitude);
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("poisearch");
        uniPacket.setFuncName("get_poi_dt");
        // The poisearch and GasPriceReport calls here put the login under "user_login". Most
        // GasPriceSub calls use "user" instead.
        uniPacket.put("user_login", userLogin);
        uniPacket.put("req", req_t);

        return uniPacket;
    }

    @Override
    public sps_dt_res_t unpacketRespond(UniPacket respPacket) {

        return (sps_dt_res_t) respPacket.get("res");
    }

}
