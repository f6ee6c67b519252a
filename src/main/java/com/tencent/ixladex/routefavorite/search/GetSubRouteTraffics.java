/*
 * Fetches the subscription list through the "get_sub_traffics" call on the "sub" servant and
 * passes the decoded sub_list_res_t to the listener. execute encodes the login info and the
 * request into a UTF-8 UniPacket and posts it. onResult decodes the body and checks the response's
 * own error field. The listener sees either 0 with the response or -1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.sub_list_req_t;
import ixladex.sub_list_res_t;
import ixladex.user_login_t;

public class GetSubRouteTraffics extends NetUser{
    private GetSubRouteTrafficsOnResult resultListener;
    private sub_list_req_t request;

    public GetSubRouteTraffics(GetSubRouteTrafficsOnResult listener) {
        this.resultListener = listener;
    }

    public void execute(user_login_t userInfo, sub_list_req_t req) {

        request = req;
        // Encoding and send exceptions are only printed; the listener is not called from execute.
        try {
            UniPacket pack = new UniPacket();
            
            pack.setEncodeName("UTF-8");
            pack.setRequestId(9001);
            
            pack.setServantName("sub");
            pack.setFuncName("get_sub_traffics");
            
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
                Log.d("GetSubRouteTraffics", "GetSubRouteTraffic result:" + result);
                // Only a zero transport result with a non-null body is decoded; anything else
                // reports -1 with null.
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    
                    sub_list_res_t rsp = (sub_list_res_t)pack.get("res");
                    // Starts at -1 so a missing res fails. A present res supplies its error field,
                    // so error 2 in res reaches the listener as -1, and callers cannot tell server
                    // error codes apart.
                    result = - 1;
                    if(rsp != null){
                        result = rsp.error;
                    }
                    if(result == 0){
                        resultListener.onGetSubRouteTrafficsResult(result, rsp);
                    }else{
                        resultListener.onGetSubRouteTrafficsResult(-1, null);            
                    }
                } else {
                    resultListener.onGetSubRouteTrafficsResult(-1, null);
                }
            } catch (Exception e){
                // Decode and cast exceptions are reported like any other failure, as -1 with null.
                e.printStackTrace();
                resultListener.onGetSubRouteTrafficsResult(-1, null);
            }
        }
    }

    public interface GetSubRouteTrafficsOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 订阅列表
         */
        public void onGetSubRouteTrafficsResult(int errorCode, sub_list_res_t res);

    }
}
