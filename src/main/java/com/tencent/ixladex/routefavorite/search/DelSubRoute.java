/*
 * Sends a delete request for one subscribed route to the "sub" servant's del_sub function and
 * reports the outcome to a DelSubRouteOnResult listener. execute stores the request, encodes it
 * with the user login into a UTF-8 UniPacket and posts it, and the network layer later answers
 * through onResult. onResult reads sub_id from the stored request, so execute has to run before a
 * reply is handled. Only a decoded result whose error is 0 is passed through, and each other
 * outcome is reported as -1 with a null result.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.del_subr_req_t;
import ixladex.user_login_t;

public class DelSubRoute extends NetUser {
    /**
     * Receives every outcome; when it is null, onResult drops the reply without decoding it.
     */
    private DelSubRouteOnResult resultListener;
    /**
     * Kept so that onResult can echo sub_id back to the listener with each outcome.
     */
    private del_subr_req_t request;

    public DelSubRoute(DelSubRouteOnResult result) {
        resultListener = result;
    }

    public void execute(user_login_t request, del_subr_req_t req) {
        Log.d("DelSubRoute", "DelSubRoute sub_id:" + req.sub_id);
        this.request = req;

        try {
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("sub");
            uniPacket.setFuncName("del_sub");
            uniPacket.put("user_info", request);
            uniPacket.put("req", req);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            // Encoding or posting errors are only printed, and the listener gets no callback for
            // this call.
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int code, byte[] rsp, String cookie) {
        if (resultListener == null) {
            return;
        }
        try {
            Log.d("DelSubRoute", "DelSubRoute result:" + code);
            // A transport error or a missing body skips decoding; for example, code 5 reports (-1,
            // null, sub_id).
            if (code != 0 || rsp == null) {
                resultListener.onDelSubRouteResult(-1, null, request.sub_id);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);

            common_sub_res_t res = (common_sub_res_t)uniPacket.get("res");
            // A missing res counts as error -1; for example, res.error 3 reports (-1, null,
            // sub_id), while error 0 passes res through.
            int error = res == null?-1:res.error;
            if(error == 0){
                resultListener.onDelSubRouteResult(error, res, request.sub_id);
            }else{
                resultListener.onDelSubRouteResult(-1, null, request.sub_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decode and cast failures are reported as the same -1 failure as a server error.
            resultListener.onDelSubRouteResult(-1, null, request.sub_id);
        }
    }

    public interface DelSubRouteOnResult {
        public void onDelSubRouteResult(int code, common_sub_res_t res, long sub_id);
    }
}
