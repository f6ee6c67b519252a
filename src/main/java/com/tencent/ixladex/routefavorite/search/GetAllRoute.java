/*
 * Fetches all routes from the "subscribe" servant's get_all_route function and passes the decoded
 * all_route_res_t to a GetAllRouteOnResult listener. execute encodes the user login and the
 * all_route_req_t into a UTF-8 UniPacket and posts it. onResult takes the packet's return code as
 * the result code and reads the all_route_res entry. Failures before or during decoding report
 * code 1 with null data.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.all_route_req_t;
import ixladex.all_route_res_t;
import ixladex.user_login_t;

public class GetAllRoute extends NetUser {
    /**
     * Package-visible and checked on every reply; when it is null, onResult returns without
     * decoding.
     */
    GetAllRouteOnResult resultListener;

    public GetAllRoute(GetAllRouteOnResult result) {
        this.resultListener = result;
    }

    public void execute(user_login_t request, all_route_req_t all_route_req) {
        try {
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("subscribe");
            uniPacket.setFuncName("get_all_route");
            uniPacket.put("user_info", request);
            uniPacket.put("all_route_req", all_route_req);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            // Errors while encoding or posting are only printed; no callback follows for that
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
            Log.d("GetAllRoute", "GetAllRoute result:" + code);
            // The transport code is not passed on; for example, transport code 7 reports (1,
            // null).
            if (code != 0 || rsp == null) {
                resultListener.OnAllRouteResult(1, null);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);
            // The packet's return code replaces the transport code; without one the code becomes 0
            // and the gap is logged.
            Integer result = (Integer) uniPacket.get("");
            if (result != null) {
                code = result;
            } else {
                code = 0;
                Log.d("GetAllRoute", "errrrrrrrrrrrror  GetAllRoute no retule ");
                Log.e("GetAllRoute", "errrrrrrrrrrrror  GetAllRoute no retule ");
            }
            all_route_res_t res = (all_route_res_t) uniPacket.get("all_route_res");
            // Both branches pass the packet code, so a non-zero code can come with data and code 0
            // can come with null.
            if (res != null) {
                resultListener.OnAllRouteResult(code, res);
            } else {
                resultListener.OnAllRouteResult(code, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from decoding or casting end in the same (1, null) as a transport
            // failure.
            resultListener.OnAllRouteResult(1, null);
        }
    }

    public interface GetAllRouteOnResult {

        public void OnAllRouteResult(int code, all_route_res_t arg);
    }
}
