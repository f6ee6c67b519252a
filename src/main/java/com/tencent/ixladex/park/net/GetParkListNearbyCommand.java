/*
 * Builds the request for a nearby parking POI list call and reads its reply. The constructor only
 * stores the query values. packetRequest packs them, together with the current user login, into a
 * UniPacket for servant "poisearch" and function "get_poi_list". unpacketRespond pulls the typed
 * result back out of the "res" key.
 */
package com.tencent.ixladex.park.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.sps_poi_req_t;
import ixladex.sps_poi_res_t;
import ixladex.user_login_t;

/**
 * 主要功能:拉取停车列表
 */
public class GetParkListNearbyCommand extends TafRemoteCommand<String, sps_poi_res_t> {

    private int pageIndex;
    private int pageSize;
    private String cityName;
    private String region;
    private int radius;
    private String keyword;

    public GetParkListNearbyCommand(int pageIndex, int pageSize, String cityName, String region, int radius, String keyword) {
        super();
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.cityName = cityName;
        this.region = region;
        this.radius = radius;
        this.keyword = keyword;

        // Marks the command as needing a user account. packetRequest depends on getUserLogin and
        // yields no packet when that is null.
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {

        user_login_t user_login = getUserLogin();
        if (user_login == null) {
            return null;
        }

        // The request type takes its arguments in a different order from this constructor: city,
        // keyword, region, radius, page index, page size, then a fixed false.
        sps_poi_req_t req = new sps_poi_req_t(cityName , keyword, region, radius, pageIndex, pageSize, false);

        UniPacket packet = new UniPacket();
        packet.setEncodeName(getCharEncode());
        packet.setRequestId(9001);
        packet.setServantName("poisearch");
        packet.setFuncName("get_poi_list");
        packet.put("req", req);
        packet.put("user_login", user_login);
        return packet;
    }

    @Override
    public sps_poi_res_t unpacketRespond(UniPacket packet) {
        // The reply is read from the "res" key and cast to the result type declared by the
        // command.
        sps_poi_res_t res = (sps_poi_res_t) (packet.get("res"));
        return res;
    }

}
