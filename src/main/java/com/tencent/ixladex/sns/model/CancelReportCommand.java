/*
 * Builds the remote call that deletes one of the user's reported events by id, through the
 * navreport service's del_event function. Without a user account packetRequest yields null.
 * unpacketRespond ignores the reply and always returns null, so callers get no Incident back.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

public class CancelReportCommand extends TafRemoteCommand<Incident, Incident> {
    private int eventId;

    public CancelReportCommand(int argEventId) {
        eventId = argEventId;
        setNeedUserAccout(true);
    }

    @Override
    public UniPacket packetRequest() {
        UniPacket req = null;
        UserAccount userAccount = getUserAccount();
        if (userAccount == null) {
            return null;
        }

        req = new UniPacket();
        req.setEncodeName(getCharEncode());
        req.setRequestId(9001);
        req.setServantName("navreport");
        req.setFuncName("del_event");
        req.put("u_info", UserAccountManager.getUserLogin(userAccount));
        req.put("event_id", eventId);

        return req;
    }

    @Override
    public Incident unpacketRespond(UniPacket rep) {
        return null;
    }

}
