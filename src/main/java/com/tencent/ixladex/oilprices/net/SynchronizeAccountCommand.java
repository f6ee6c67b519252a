/*
 * Sends the "synchronize" call to GasPriceSub with both an anonymous user and the current login,
 * and casts the reply's "res" entry to sync_res_t.
 */
package com.tencent.ixladex.oilprices.net;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.sync_res_t;
import ixladex.user_login_t;

/**
 * @Description 用户同步命令
 */
public class SynchronizeAccountCommand extends TafRemoteCommand<String, sync_res_t> {

    private user_login_t anonymousUser;

    public SynchronizeAccountCommand(user_login_t anonymousUser) {
        this.anonymousUser = anonymousUser;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        user_login_t userLogin = getUserLogin();
        // Both users are required: if either one is missing, no packet is built.
        if (userLogin == null || anonymousUser == null) {
            return null;
        }
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName(getCharEncode());
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("GasPriceSub");
        uniPacket.setFuncName("synchronize");
        // Unlike the other GasPriceSub calls, no "req" entry is sent; the two users travel under
        // their own keys.
        uniPacket.put("anonymous_user", anonymousUser);
        uniPacket.put("login_user", userLogin);
        return uniPacket;
    }
    
    @Override
    public sync_res_t unpacketRespond(UniPacket respPacket) {
        return (sync_res_t) respPacket.get("res");
    }

}
