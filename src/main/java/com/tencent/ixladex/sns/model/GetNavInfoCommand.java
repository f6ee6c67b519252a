/*
 * Fetches stored navigation info for one data id from the upload_navinfo servant's get_nav_info
 * function and returns the nav_data_info entry as a string. It sends no login record and does not
 * set the account requirement.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

/**
 * 获取导航信息
 */
public class GetNavInfoCommand extends TafRemoteCommand<String, String> {

    private String navDataId;

    public GetNavInfoCommand(String navDataId) {
        this.navDataId = navDataId;
    }

    @Override
    public UniPacket packetRequest() {
        // 业务的数据包
        UniPacket packet = new UniPacket();
        packet.setEncodeName(this.getCharEncode());

        // 请求序号
        packet.setRequestId(9001);

        // TAF服务名
        packet.setServantName("upload_navinfo");
        // 方法名
        packet.setFuncName("get_nav_info");

        // The id is sent as given; a null id is not checked here.
        packet.put("nav_data_id", navDataId);

        return packet;
    }

    @Override
    public String unpacketRespond(UniPacket packet) {
        // 业务的数据
        return (String) packet.get("nav_data_info");
    }

}
