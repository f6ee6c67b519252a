/*
 * Asks the "get_sub_traffic" function of the "sub" servant for one subscription's traffic. It
 * hands the decoded sub_res_info_t to the listener together with that subscription's id. execute
 * stores the request in a field before sending. onResult reads that field's sub_id for its log
 * line and for every listener call, so execute must have run on the instance before a result
 * arrives. Success is judged by the error field inside the response, not by a separate return
 * code.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.sub_res_info_t;
import ixladex.sub_traffic_req_t;
import ixladex.user_login_t;

public class GetSubRouteTraffic extends NetUser{
    private GetSubRouteTrafficOnResult resultListener;
    /**
     * Kept from the latest execute so the callback can report which subscription the answer
     * belongs to. A later execute on this instance replaces it.
     */
    private sub_traffic_req_t request;
    
    public GetSubRouteTraffic(GetSubRouteTrafficOnResult listener) {
        this.resultListener = listener;
    }

    public void execute(user_login_t userInfo, sub_traffic_req_t req) {
        request = req;
        // userInfo is dereferenced here, outside the try. A null userInfo therefore throws out of
        // execute before any packet is built.
        Log.d("GetSubRouteTraffic", "GetSubRouteTraffic user_id:" + userInfo.user_id);
        try {
            UniPacket pack = new UniPacket();
            
            pack.setEncodeName("UTF-8");
            pack.setRequestId(9001);
            
            pack.setServantName("sub");
            pack.setFuncName("get_sub_traffic");
            
            pack.put("user_info", userInfo);
            pack.put("req", req);
            byte[] data = pack.encode();

            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResult(int result, byte[] buffer, String debug) {
        if (resultListener != null) {
            try {
                // request.sub_id is only available once execute has stored the request.
                Log.d("GetSubRouteTraffic", "GetSubRouteTraffic id:" + request.sub_id + " result:" + result);
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    
                    sub_res_info_t rsp = (sub_res_info_t)pack.get("res");
                    // -1 stands in for the case where res is missing; otherwise the server's error
                    // field decides. Error 0 goes to the success branch, while error 7 is reported
                    // as -1 with null.
                    result = - 1;
                    if(rsp != null){
                        result = rsp.error;
                    }
                    if(result == 0){
                    
                        // The whole response is written to the debug log through displaySimple
                        // before the listener sees it.
                        StringBuilder sb = new StringBuilder();
                        rsp.displaySimple(sb, 0);          
                        Log.d("GetSubRouteTraffic", sb.toString());
                        resultListener.onGetSubRouteTrafficResult(result, rsp, request.sub_id);
                    }else{
                        // A nonzero server error is flattened to -1. The sub_id is still passed so
                        // the caller can match the failure to its subscription.
                        resultListener.onGetSubRouteTrafficResult(-1, null, request.sub_id);            
                    }
                } else {
                    resultListener.onGetSubRouteTrafficResult(-1, null, request.sub_id);
                }
            } catch (Exception e){
                e.printStackTrace();
                resultListener.onGetSubRouteTrafficResult(-1, null, request.sub_id);
            }
        }
    }

    public interface GetSubRouteTrafficOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 路线交通信息
         * @param sub_id 订阅id
         */
        public void onGetSubRouteTrafficResult(int errorCode, sub_res_info_t res, long sub_id);

    }
}
