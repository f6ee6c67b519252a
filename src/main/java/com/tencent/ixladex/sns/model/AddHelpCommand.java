/*
 * Sends one batch "add help" request for a list of cluster ids over HTTP and reports the outcome
 * to a single callback. execute either fails at once with GET_LOGIN_FAIL when no login is
 * available, or posts a UniPacket encoded in UTF-8. onResult then decodes the reply and maps it to
 * SUCCESS or FAIL. The callback must be set through setCallBack before execute, because every
 * outcome path calls it.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

import java.util.List;

import ixladex.user_login_t;

public class AddHelpCommand extends NetUser {
    private static final String TAG = AddHelpCommand.class.getSimpleName();

    private List<Integer> clusterIds;
    private AddHelpCommand.AddHelpCommandCallBack callBack;

    public AddHelpCommand(List<Integer> argClusterIds) {
        clusterIds = argClusterIds;
    }

    public void setCallBack(AddHelpCommand.AddHelpCommandCallBack cb) {
        callBack = cb;
    }

    public void execute() {
        user_login_t user_login = UserAccountManager.getInstance().getUserLogin();
        // With no login no request is sent, and the caller learns this synchronously through the
        // callback.
        if (user_login == null) {
            callBack.afterAddHelpCommand(AddHelpCommand.ReturnCase.GET_LOGIN_FAIL);
        } else {
            UniPacket req = new UniPacket();
            req.setEncodeName("UTF-8");
            req.setRequestId(9001);
            req.setServantName("navreport");
            req.setFuncName("add_help_batch");
            req.put("u_info", user_login);
            req.put("clustids", clusterIds);
            byte[] postBuff = req.encode();

            this.setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            this.sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", postBuff, false, false);
        }
    }

    @Override
    public void onResult(int nErrorCode, byte[] info, String msg) {
        Log.d(TAG, "call onResult, returnCode=" + nErrorCode);
        // A transport error code or a missing body both count as FAIL, without any attempt to
        // decode.
        if (nErrorCode != 0 || info == null) {
            this.callBack.afterAddHelpCommand(AddHelpCommand.ReturnCase.FAIL);
            return;
        }
        try {
            final UniPacket ret = new UniPacket();
            // The reply is decoded as GBK even though the request was encoded as UTF-8.
            ret.setEncodeName("GBK");
            ret.decode(info);
            // The server's return code sits under the empty key. 0 means SUCCESS and any other
            // value means FAIL.
            final int returnCode = (Integer) ret.get("");
            Log.d(TAG, "ret=" + returnCode);
            Log.d(TAG, "data len=" + info.length);

            if (returnCode == 0) {
                this.callBack.afterAddHelpCommand(AddHelpCommand.ReturnCase.SUCCESS);
            } else {
                this.callBack.afterAddHelpCommand(AddHelpCommand.ReturnCase.FAIL);
            }

        } catch (Exception e) {
            // Any decode or cast failure also reports FAIL, for example a reply with no return
            // code, which fails when unboxed.
            this.callBack.afterAddHelpCommand(AddHelpCommand.ReturnCase.FAIL);
            Log.e(TAG, Log.getStackTraceString(e));
            Log.d(TAG, "data len=" + info.length);
            Log.d(TAG, "decode UniPacket exception=" + e.getMessage());
        }
    }

    public static enum ReturnCase {
        SUCCESS,
        FAIL,
        GET_LOGIN_FAIL,

    }

    public static interface AddHelpCommandCallBack {
        public void afterAddHelpCommand(AddHelpCommand.ReturnCase nReturnCase);
    }
}
