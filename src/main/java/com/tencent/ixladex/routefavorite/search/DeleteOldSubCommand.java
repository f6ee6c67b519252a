/*
 * Builds the request for the "sub" servant's upgrade function and turns the reply into its error
 * code. packetRequest packs the user's login with an up_old_req_t whose sub type is 2, and
 * unpacketRespond maps the decoded reply to an Integer.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.up_old_req_t;
import ixladex.user_login_t;

public class DeleteOldSubCommand extends TafRemoteCommand<Void, Integer> {

    public DeleteOldSubCommand() {
        // Flags the command as one that needs the user's account before it is built.
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        Log.d("MergeSubCommand", "DeleteOldSubCommand");
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("sub");
        uniPacket.setFuncName("upgrade");

        user_login_t user_login_info = getUserLogin();
        up_old_req_t up_old_req = new up_old_req_t();
        up_old_req.setSub_type(2L);

        uniPacket.put("user_login_info", user_login_info);
        uniPacket.put("req", up_old_req);
        return uniPacket;
    }

    @Override
    public Integer unpacketRespond(UniPacket uniPacket) {

        common_sub_res_t res = (common_sub_res_t) uniPacket.get("res");
        // The reply's error field is returned as it is, with no mapping to other codes.
        return res.error;
    }

}
