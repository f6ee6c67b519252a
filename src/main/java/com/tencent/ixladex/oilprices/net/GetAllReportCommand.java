/*
 * Requests one page of price reports for a station through "get_gas_station_reports" on
 * GasPriceSub, and casts the reply's "res" entry to get_gas_station_reports_res_t. The station,
 * page number and page size are fixed at construction, so each page needs a new command.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_gas_station_reports_req_t;
import ixladex.get_gas_station_reports_res_t;
import ixladex.user_login_t;

public class GetAllReportCommand
        extends
        TafRemoteCommand<String, get_gas_station_reports_res_t> {
    private get_gas_station_reports_req_t request;

    public GetAllReportCommand(String stationId, int pageNo, int pageSize) {
        // The request is built here, so it is never null after construction and the null check in
        // packetRequest can only fail on the login.
        request = new get_gas_station_reports_req_t(stationId, pageNo, pageSize);
        setNeedUserAccout(true);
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
        uniPacket.setFuncName("get_gas_station_reports");
        uniPacket.put("user", userLogin);
        uniPacket.put("req", request);
        return uniPacket;
    }

    @Override
    public get_gas_station_reports_res_t unpacketRespond(
            UniPacket respPacket) {
        return (get_gas_station_reports_res_t) respPacket.get("res");
    }
}
