/*
 * Loads all of the user's subscriptions from the "sub" servant's get_all_sub function and hands
 * them to a GetAllSubRouteOnResult listener. execute stores the request, encodes it with the user
 * login into a UTF-8 UniPacket and posts it. onResult decodes the reply's res entry. Success
 * depends only on the error field of res: 0 passes res through, while any other value, a missing
 * res, a transport failure or an exception is reported as -1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.user_login_t;

public class GetAllSubRoute extends NetUser {
    private GetAllSubRouteOnResult resultListener;
    private all_sub_req_t request;

    public GetAllSubRoute(GetAllSubRouteOnResult result) {
        resultListener = result;
    }

    public void execute(user_login_t request, all_sub_req_t req) {
        this.request = req;

        try {
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("sub");
            uniPacket.setFuncName("get_all_sub");
            uniPacket.put("user_info", request);
            uniPacket.put("req", req);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            // Encoding or posting errors are printed only, and the listener hears nothing for this
            // call.
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int code, byte[] rsp, String cookie) {
        if (resultListener == null) {
            return;
        }
        try {
            Log.d("GetAllSubRoute", "GetAllSubRoute result:" + code);
            // Failures here use -1, where the CongestionReporter and route requests use 1.
            if (code != 0 || rsp == null) {
                resultListener.onGetAllSubRouteResult(-1, null);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);

            all_sub_res_t res = (all_sub_res_t) uniPacket.get("res");
            // For example, res.error 4 reports (-1, null), and res.error 0 reports (0, res).
            int error = res == null ? -1 : res.error;
            if (error == 0) {
                resultListener.onGetAllSubRouteResult(error, res);
            } else {
                resultListener.onGetAllSubRouteResult(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decode and cast failures are reported like a server error.
            resultListener.onGetAllSubRouteResult(-1, null);
        }

    }

    public interface GetAllSubRouteOnResult {
        public void onGetAllSubRouteResult(int code, all_sub_res_t res);
    }
}
