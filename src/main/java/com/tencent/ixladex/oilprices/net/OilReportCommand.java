/*
 * Submits a user's price report for a gas station through "add_gas_report" on GasPriceReport.
 * packetRequest wraps the prices and the text in a report record stamped with the logged-in user's
 * id, pairs that record with the station, and wraps the pair in the request. unpacketRespond casts
 * the reply's "res" entry to add_gas_report_res_t.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.add_gas_report_req_t;
import ixladex.add_gas_report_res_t;
import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_my_gas_report_t;
import ixladex.gpc_report_basic_t;
import ixladex.user_login_t;

public class OilReportCommand extends
        TafRemoteCommand<String, add_gas_report_res_t> {

    /**
     * Held by reference, so any change the caller makes to this list before packetRequest runs is
     * included in what gets sent.
     */
    private ArrayList<gpc_gas_price_t> prices;

    private String report;

    private gpc_gas_station_basic_t station;

    public OilReportCommand(ArrayList<gpc_gas_price_t> prices, String report,
            gpc_gas_station_basic_t station) {
        this.prices = prices;
        this.report = report;
        this.station = station;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        if (userLogin == null) {
            return null;
        }
        gpc_my_gas_report_t gpc_my_gas_report_t = new gpc_my_gas_report_t();
        gpc_report_basic_t report_basic_t = new gpc_report_basic_t();
        report_basic_t.setPrices(prices);
        report_basic_t.setReport(report);
        // The user id is taken from the login at packing time, not at construction, so it belongs
        // to whichever account is logged in when the packet is built.
        report_basic_t.setUser_id(userLogin.user_id);
        gpc_my_gas_report_t.setReport(report_basic_t);
        gpc_my_gas_report_t.setGas_station(station);
        add_gas_report_req_t req = new add_gas_report_req_t(
                gpc_my_gas_report_t);
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("GasPriceReport");
        uniPacket.setFuncName("add_gas_report");
        uniPacket.put("req", req);
        uniPacket.put("user_login", userLogin);
        return uniPacket;
    }

    @Override
    public add_gas_report_res_t unpacketRespond(UniPacket respPacket) {
        return (add_gas_report_res_t) respPacket.get("res");
    }
}
