/*
 * Requests one page of gift records for a user from the navreport servant's get_user_gift
 * function, sending the login record from the base command, and returns the gift_list entry of the
 * reply as a list. The paging values are built once in the constructor, so every request from one
 * instance sends the same page descriptor.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.gift_info_t;
import ixladex.page_info_t;
import ixladex.user_login_t;

public class GetGiftsForUserCommand extends TafRemoteCommand<String, ArrayList<gift_info_t>> {

    private page_info_t pageInfo;
    private int userId;

    public GetGiftsForUserCommand(int userId, int pageSize) {
        this.userId = userId;
        // The page descriptor holds the user id, the page size and a zero third field, and is
        // never changed afterwards.
        pageInfo = new page_info_t(userId , pageSize , 0);
        // Marks the command as needing a user account; packetRequest depends on a login record
        // being available.
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {

        user_login_t userLogin = this.getUserLogin();
        // Without a login record no packet is built and null is returned instead.
        if (userLogin == null) {
            return null;
        }

        // 业务的数据包
        UniPacket packet = new UniPacket();
        packet.setEncodeName(this.getCharEncode());
        packet.setRequestId(9001);
        packet.setServantName("navreport");
        packet.setFuncName("get_user_gift");

        packet.put("u_info", userLogin);
        packet.put("p_info", pageInfo);

        return packet;
    }

    @Override
    public ArrayList<gift_info_t> unpacketRespond(UniPacket packet) {
        // 业务的数据
        ArrayList<gift_info_t> gift_info_ts = (ArrayList<gift_info_t>) packet
                .get("gift_list");
        return gift_info_ts;
    }

}
