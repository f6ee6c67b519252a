/*
 * Fetches the user's subscribed gas stations through "get_user_subs" on GasPriceSub and casts the
 * reply's "res" entry to get_sub_res_t. The latest device position is attached. When the position
 * is missing or not positive, zeros are sent in its place.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_sub_req_t;
import ixladex.get_sub_res_t;
import ixladex.user_login_t;

/**
 * @Description 获取用户关注的加油站命令
 */
public class GetStationConcernedCommand extends TafRemoteCommand<String, get_sub_res_t> {

    public GetStationConcernedCommand() {
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        if(userLogin == null) {
            return null;
        }

        get_sub_req_t getSubReqT = null;
        LocationResult locationResult = LocationHelper.getInstance().getLastestResult();
        // Any coordinate at or below zero counts as no position. For example, latitude 30.5 with
        // longitude -97.7 is sent as (0, 0), and so is a latitude of exactly 0.
        if(locationResult == null ||
                locationResult.latitude <= 0 ||
                locationResult.longitude <= 0) {
            // 没有当前位置信息
            getSubReqT = new get_sub_req_t(0, 0);
        } else {
            // 有当前位置信息，需要根据此信息算出距离信息
            getSubReqT = new get_sub_req_t(locationResult.longitude,
                    locationResult.latitude);
        }

        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("GasPriceSub");
        uniPacket.setFuncName("get_user_subs");
        uniPacket.put("req", getSubReqT);
        uniPacket.put("user", userLogin);
        return uniPacket;
    }

    @Override
    public get_sub_res_t unpacketRespond(UniPacket respPacket) {
        return (get_sub_res_t)respPacket.get("res");
    }
}
