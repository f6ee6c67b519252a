/*
 * Searches gas stations by keyword, category, city and radius through the poisearch servant's
 * "get_poi_list", one page at a time, and casts the reply's "res" entry to sps_poi_res_t. No
 * device coordinates are added to this request.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.sps_poi_req_t;
import ixladex.sps_poi_res_t;
import ixladex.user_login_t;

public class GetStationsNearbyCommand extends TafRemoteCommand<String, sps_poi_res_t> {

    private int pageNo;
    private int pageSize;
    private String keyword; 
    private String category;
    private int radius;
    private String city;

    /**
     * The values are stored unchecked and are read only when packetRequest builds the request.
     */
    public GetStationsNearbyCommand(int pageNo, int pageSize, String keyword, String category, int radius, String city) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.category = category;
        this.radius = radius;
        this.city = city;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        if (userLogin == null) {
            return null;
        }

        // The argument order differs from the constructor's: keyword, city, category, radius, then
        // page number and page size. The trailing false is passed on every call.
        sps_poi_req_t req_t = new sps_poi_req_t(keyword, city, category,radius, pageNo, pageSize, false);

        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("poisearch");
        uniPacket.setFuncName("get_poi_list");
        uniPacket.put("req", req_t);
        uniPacket.put("user_login", userLogin);
        return uniPacket;
    }

    @Override
    public sps_poi_res_t unpacketRespond(UniPacket respPacket) {
        return (sps_poi_res_t) respPacket.get("res");
    }

}
