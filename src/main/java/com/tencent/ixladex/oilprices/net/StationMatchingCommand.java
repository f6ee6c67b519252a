/*
 * Runs a poisearch "get_poi_rn" query for stations that match a keyword near a position, and casts
 * the reply's "res" entry to sps_rn_res_t. The request is either built from separate parameters by
 * update, which the full constructor calls, or supplied whole through setParam. packetRequest
 * sends whichever was set last.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;
import ixladex.user_login_t;

public class StationMatchingCommand extends
        TafRemoteCommand<sps_rn_req_t, sps_rn_res_t> {

    private String city;
    private String keyword;
    private int radius;
    /**
     * This field, along with city, keyword, radius and the paging values, only keeps a copy of the
     * last update arguments; packetRequest reads the request field alone.
     */
    private LocationResult location2;
    private sps_rn_req_t request;
    private int pageNo;
    private int pageSize;

    public StationMatchingCommand(String keyword, LocationResult currentPos,
            String city, int radius, int pageNo, int pageSize) {
        update(keyword, currentPos, city, radius, pageNo, pageSize);
        setNeedUserAccout(true);
    }
    
    /**
     * Leaves request null, so packetRequest returns null until update or setParam is called.
     */
    public StationMatchingCommand(){
        setNeedUserAccout(true);
    }
    
    /**
     * Replaces the request without touching the stored fields, so those fields may no longer match
     * what is sent.
     */
    public void setParam(sps_rn_req_t req){
        request = req;
    }
    
    public void update(String keyword, LocationResult currentPos,
            String city, int radius, int pageNo, int pageSize) {
        this.location2 = currentPos;
        this.city = city;
        this.keyword = keyword;
        this.radius = radius;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        request = new sps_rn_req_t();
        request.setCity(city);
        request.setNeed_detail(false);
        // Without a position, the latitude and longitude setters are skipped and the new request
        // keeps whatever values it already holds.
        if (currentPos != null) {
            request.setLat(currentPos.latitude);
            request.setLon(currentPos.longitude);
        }
        request.setWd(keyword);
        request.setRadius(radius);
        request.setPn(pageNo);
        request.setRn(pageSize);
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
        uniPacket.setServantName("poisearch");
        uniPacket.setFuncName("get_poi_rn");
        uniPacket.put("req", request);
        uniPacket.put("user_login", userLogin);

        return uniPacket;
    }

    @Override
    public sps_rn_res_t unpacketRespond(UniPacket respPacket) {
        return (sps_rn_res_t) respPacket.get("res");
    }
}
