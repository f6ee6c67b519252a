/*
 * Requests a single report by event id from the navreport servant's get_report function, sending
 * the login record with it, and returns the rp_info entry of the reply as a report object. The
 * account requirement is set in the constructor so that a login record can be obtained.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.report_info_t;
import ixladex.user_login_t;

public class GetOneIncidentCommand extends
        TafRemoteCommand<String, report_info_t> {

    private int eventId;

    /**
     * 获取单个事件请求
     *
     * @param eventId
     */
    public GetOneIncidentCommand(int eventId) {
        this.eventId = eventId;
        this.setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {

        user_login_t userLogin = this.getUserLogin();
        // No login record means no packet is built and null is returned.
        if (userLogin == null) {
            return null;
        }

        // 业务的数据包
        UniPacket packet = new UniPacket();
        packet.setEncodeName(this.getCharEncode());
        packet.setRequestId(9001); // 请求序号
        packet.setServantName("navreport"); // TAF服务名
        packet.setFuncName("get_report"); // 方法名

        packet.put("u_info", userLogin);
        // The int event id is boxed to Integer when it is put into the packet.
        packet.put("event_id", eventId);

        return packet;
    }

    @Override
    public report_info_t unpacketRespond(UniPacket packet) {
        // 业务的数据
        report_info_t report_info_t = (report_info_t) packet
                .get("rp_info");
        return report_info_t;
    }

}
