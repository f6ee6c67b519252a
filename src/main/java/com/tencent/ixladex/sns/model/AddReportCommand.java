/*
 * Builds and parses the remote call that reports an incident at a list of GPS points for the
 * logged-in user. packetRequest fills a report request with the event type, driven kilometres,
 * network class, platform and navigation state. Before returning, it hands the callback a
 * placeholder Incident with a negative temporary id. unpacketRespond turns the server's report
 * into the confirmed Incident. A request with no GPS points produces a null packet and no
 * placeholder.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.navigation.data.ReportDriverDistanceCommand;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

import ixladex.gps_info_t;
import ixladex.report_info_t;
import ixladex.req_report_t;

public class AddReportCommand extends TafRemoteCommand<Incident, Incident> {
    private int eventType;
    private ArrayList<gps_info_t> gpsInfos;

    public AddReportCommand(int argEventType, ArrayList<gps_info_t> argGpsInfos) {
        eventType = argEventType;
        gpsInfos = argGpsInfos;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        req_report_t reqReport = new req_report_t();
        reqReport.setEvent_type(eventType);
        // Kilometres are truncated toward zero, so 12.9 is sent as 12.
        reqReport.setTotal_km((int) getDrivenKilometers());
        reqReport.setNet(getNetTypeCode());
        reqReport.setGps_infos(gpsInfos);
        reqReport.setEvent_type(eventType);
        StringBuilder toUser = new StringBuilder("");
        reqReport.displaySimple(toUser, 0);
        Log.d("AddReportCommand", "userReq=" + toUser);

        reqReport.setPf(2);
        reqReport.setU_type(0);
        if (MapActivity.isNavigating()) {
            reqReport.setNav(1);
        } else {
            reqReport.setNav(2);
        }

        UniPacket req = new UniPacket();
        req.setEncodeName(getCharEncode());
        req.setRequestId(9001);
        req.setServantName("navreport");
        req.setFuncName(SIWEIConfigManager.getInstance().isSiweiFlag() ? "add_report_sw" : "add_report");
        req.put("u_info", getUserLogin());
        req.put("req", reqReport);
        // Returns null when the list is empty. gpsInfos itself must not be null, since size() is
        // called on it.
        if (reqReport.getGps_infos().size() == 0) {
            req = null;
        } else {
            // The placeholder takes the first GPS point's position and angle. Its description is a
            // Chinese "reporting ... event" text built from the event type's group name.
            Incident intermImpromptu = new Incident(getIncidentToReportId(), (int) getUserLogin().getUser_id(),
                    reqReport.getEvent_type(), (float) reqReport.getGps_infos().get(0).x,
                    (float) reqReport.getGps_infos().get(0).y, (float) reqReport.getGps_infos().get(0).getAngle(), "正在上报"
                            + Incident.incidentTypeToGroupName(eventType) + "事件...", "", "");
            // The placeholder reaches the callback while the packet is being built, ahead of any
            // server reply.
            callback.onPreExecute("PACKET_SUCCESS", intermImpromptu);
        }

        return req;
    }

    @Override
    public Incident unpacketRespond(UniPacket rep) {
        // The reply's rp_info supplies the id, type, position, description, road name and report
        // time, while the user id comes from the local login.
        report_info_t rpInfo = (report_info_t) rep.get("rp_info");
        Incident incident = new Incident(rpInfo.getEvent_id(), (int) getUserLogin().getUser_id(), rpInfo.getEvent_type(),
                (float) rpInfo.getX(), (float) rpInfo.getY(), (float) rpInfo.getAngle(), rpInfo.getDesc(),
                rpInfo.getRoad_name(), rpInfo.getReport_time());

        return incident;
    }

    private static int tempIncidentId = 0;

    // Negative temporary id for an incident the server has not confirmed yet
    public synchronized static int getIncidentToReportId() {
        // Pre-decrement gives -1, then -2, then -3 and so on. Synchronization keeps two concurrent
        // calls from getting the same id.
        return --tempIncidentId;
    }

    private float getDrivenKilometers() {
        // QQ users report the stored total, or 0 when no counts are stored. Other users report the
        // distance tracked by ReportDriverDistanceCommand.
        if (UserAccountManager.isLoginedQQ()) {
            UserDataCount count = UserDataCountDAO.getInstance().getUserDataCount();
            if (count != null) {
                return count.getTotalKilometers();
            } else {
                return 0;
            }

        } else {
            return ReportDriverDistanceCommand.instace.getDriverDistance();
        }
    }

    private int getNetTypeCode() {
        // wifi maps to 0, 2g to 1 and 3g to 2. Any other type, including null, stays at the
        // default 3.
        int netclass = 3;
        String netType = SystemUtil.getNetType();
        if ("2g".equals(netType)) {
            netclass = 1;
        } else if ("3g".equals(netType)) {
            netclass = 2;
        } else if ("wifi".equals(netType)) {
            netclass = 0;
        }

        return netclass;
    }
}
