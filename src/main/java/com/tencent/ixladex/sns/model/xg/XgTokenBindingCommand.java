/*
 * Builds the remote request that binds an XG push token to the signed-in user id. The constructor
 * stores the token and marks the command as needing a user account. packetRequest then reads the
 * login from getUserLogin and packs it with the token into a UniPacket. The reply has no content
 * to parse.
 */
package com.tencent.ixladex.sns.model.xg;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;

/**
 * 用于将信鸽推送的token与uid绑定
 * 
 * 
 */
public class XgTokenBindingCommand extends
        TafRemoteCommand<Void, Void>
{
    private static final String TAG = XgTokenBindingCommand.class.getSimpleName();
    private String xgToken;
    
    public XgTokenBindingCommand(String xgToken)
    {
        this.xgToken = xgToken;
        // Flags this command as needing a user account.
        setNeedUserAccout(true);
    }
    
    @Override
    public UniPacket packetRequest()
    {
        user_login_t userLogin = getUserLogin();
        UniPacket request;
        if (userLogin == null) {
            Log.e(TAG, "userLogin == null");
            // Without a login, no packet is built and null is returned.
            request = null;
        } else {
            Log.d(TAG, "bind xg to userId=" + userLogin.getUser_id());
            request = new UniPacket();
            request.setEncodeName(getCharEncode());
            // The request carries id 9001 and targets the add_xg_token function of the login
            // servant, sending the user_login and xg_token entries.
            request.setRequestId(9001);
            request.setServantName("login");
            request.setFuncName("add_xg_token");
            request.put("user_login", userLogin);
            request.put("xg_token", xgToken);
        }
        return request;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tencent.ixladex.sns.model.common.TafRemoteCommand#unpacketRespond(com
     * .qq.jce.wup.UniPacket)
     */
    @Override
    public Void unpacketRespond(UniPacket response)
    {
        // The result type is Void, so nothing is read from the response.
        return null;
    }
}
