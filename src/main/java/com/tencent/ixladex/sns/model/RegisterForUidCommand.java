/*
 * Sends a reg_user request to the login servant as an HTTP POST and reports the outcome through
 * one callback, passing the server's user_login_t on success. The constructor fills the request
 * with the device's IPv4 address and the platform "android". execute encodes and sends the
 * request, and onResult decodes the reply. A callback must be set before the reply arrives,
 * because every branch of onResult calls it with no null check.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyNetUtil;

import ixladex.reg_req_t;
import ixladex.user_login_t;

public class RegisterForUidCommand extends NetUser {

    private RegisterForUidCommand.RegisterForUidCommandCallBack callback;
    private user_login_t userLogin;
    private reg_req_t regReq = new reg_req_t();

    public void setRegisterForUidCommandCallBack(
            RegisterForUidCommand.RegisterForUidCommandCallBack callackFunctional) {
        this.callback = callackFunctional;
    }

    public RegisterForUidCommand() {
        regReq.setUip(MyNetUtil.getIpv4());// ipv4
        regReq.setPf("android");
    }

    /**
     * regReq is encoded into bytes before sending, so changes to regReq after this call do not
     * reach this request.
     */
    public void execute() {
        UniPacket request = new UniPacket();
        request.setEncodeName("UTF-8");
        request.setRequestId(9001);
        request.setServantName("login");
        request.setFuncName("reg_user");
        request.put("reg_req", regReq);
        byte[] data = request.encode();

        StringBuilder sb = new StringBuilder("");
        regReq.display(sb, 0);
        Log.d("RegisterForUidCommand", "regReq=" + sb);
        setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
        sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
    }

    @Override
    public void onResult(int cmd_param, byte[] result, String codepage) {
        Log.d("RegisterForUidCommand", "call onResult, isResultOK=" + cmd_param);

        // Only a cmd_param of 0 with a non-null body is decoded. Any other case reports FAIL with
        // a null user.
        if (cmd_param == 0 && result != null) {
            try {
                UniPacket ret = new UniPacket();
                ret.setEncodeName("UTF-8");
                ret.decode(result);
                // The unnamed entry holds the server's return code, and 0 means success. If it
                // cannot be unboxed as an Integer, the exception is caught and FAIL is reported.
                int code = (Integer) ret.get("");
                Log.d("RegisterForUidCommand", "ret=" + code);
                Log.d("RegisterForUidCommand", "data len=" + result.length);
                if (code != 0) {
                    callback.afterRegisterForUidCommand(RegisterForUidCommand.ReturnCase.FAIL, null);

                } else {
                    userLogin = new user_login_t();
                    userLogin = (user_login_t) ret.get("user_login");
                    callback.afterRegisterForUidCommand(RegisterForUidCommand.ReturnCase.SUCCESS, userLogin);

                }
            } catch (Exception e) {
                // This catch also covers an exception thrown by the SUCCESS callback itself, in
                // which case the callback is called a second time with FAIL.
                callback.afterRegisterForUidCommand(RegisterForUidCommand.ReturnCase.FAIL, null);
                Log.e("RegisterForUidCommand", Log.getStackTraceString(e));
                Log.d("RegisterForUidCommand", "data len=" + result.length);
                Log.d("RegisterForUidCommand", "decode UniPacket exception=" + e.getMessage());
            }
        } else {
            callback.afterRegisterForUidCommand(RegisterForUidCommand.ReturnCase.FAIL, null);
        }

    }

    public static interface RegisterForUidCommandCallBack {
        void afterRegisterForUidCommand(RegisterForUidCommand.ReturnCase isSuccess, user_login_t userLogin);
    }

    public static enum ReturnCase {
        SUCCESS, FAIL;

    }
}
