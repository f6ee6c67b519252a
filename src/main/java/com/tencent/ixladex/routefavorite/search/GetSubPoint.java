/*
 * Sends a "get_sub_point" call to the "sub" servant and reports the decoded all_point_res_t to the
 * listener given at construction. execute puts the login info and the request into a UTF-8
 * UniPacket, encodes it and posts it over HTTP. onResult, which overrides the NetUser callback,
 * decodes the reply body and reads a return code plus a "res" object. The listener is the only
 * state the two methods share. The listener gets a real code only when "res" decodes; every other
 * outcome reports -1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.all_point_req_t;
import ixladex.all_point_res_t;
import ixladex.user_login_t;

public class GetSubPoint extends NetUser{
    /**
     * May be null; onResult then decodes nothing and calls nothing.
     */
    private GetSubPointOnResult resultListener;

    public GetSubPoint(GetSubPointOnResult listener) {
        this.resultListener = listener;
    }

    /**
     * Exceptions from building, encoding or sending are caught and printed here, so execute itself
     * does not call the listener for them and gives the caller no signal.
     */
    public void execute(user_login_t userInfo, all_point_req_t req) {


        try {
            UniPacket pack = new UniPacket();
            
            pack.setEncodeName("UTF-8");
            pack.setRequestId(9001);
            
            pack.setServantName("sub");
            pack.setFuncName("get_sub_point");
            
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
                // A nonzero transport result or a missing body goes straight to the -1 branch
                // without any decoding.
                if (result == 0 && buffer != null) {
                    Log.d("GetSubPoint", "getSubPoint result:" + result + " " + buffer.length + " ");
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    
                    // The value under the empty key is taken as the call's return code. If it is
                    // absent, the code is set to 0, so a reply holding only "res" counts as
                    // success.
                    Integer ret = (Integer)pack.get("");
                    if(ret != null){
                        result = ret.intValue();
                    }else{
                        Log.d("GetSubPoint", "errrrrrrrrrrror  GetSubPoint no retule ");
                        result = 0;                        
                    }
                    
                    // When res exists, the return code passes through unchanged: a return of 3
                    // with a decoded res reaches the listener as 3 with that res. Without res the
                    // code is replaced by -1.
                    all_point_res_t rsp = (all_point_res_t)pack.get("res");
                    if(rsp != null){
                        resultListener.onGetSubPointResult(result, rsp);
                    }else{
                        resultListener.onGetSubPointResult(-1, null);
                    }
                } else {
                    resultListener.onGetSubPointResult(-1, null);
                }
            } catch (Exception e){
                e.printStackTrace();
                resultListener.onGetSubPointResult(-1, null);
            }
        }
    }

    public interface GetSubPointOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 查询结果
         */
        public void onGetSubPointResult(int errorCode, all_point_res_t res);
    }
}
