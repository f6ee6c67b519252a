/*
 * Updates a route subscription by sending a sub_info_t to the "mod_sub" function of the "sub"
 * servant. It reports the outcome with the decoded common_sub_res_t. execute logs the alarm and
 * name fields, stores the info object, then encodes and posts it. onResult passes that stored
 * object back on every listener call, success or not, so callers can tell which subscription the
 * answer is for. Success means the response's error field is 0.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.sub_info_t;
import ixladex.user_login_t;

public class ModSubRoute extends NetUser {
    private ModSubRouteOnResult resultListener;
    private sub_info_t subInfo;

    public ModSubRoute(ModSubRouteOnResult listener) {
        this.resultListener = listener;
    }

    public void execute(user_login_t userInfo, sub_info_t info) {
        // info.basic_info is read before the try, so a null info or a null basic_info throws out
        // of execute and nothing is sent.
        Log.d("ModSubRoute", info.sub_id + " " + info.basic_info.alarm_day + " " + info.basic_info.alarm_time + " " 
                + info.basic_info.bak_name + " on_off:" + info.basic_info.on_off);
        // Stored only after the log line runs; onResult returns it unchanged.
        subInfo = info;
        try {
            UniPacket pack = new UniPacket();
            pack.setEncodeName("UTF-8");
            
            pack.setRequestId(9001);
            
            pack.setServantName("sub");
            pack.setFuncName("mod_sub");       
            pack.put("user_info", userInfo);
            // The whole sub_info_t is sent as the request body under "req".
            pack.put("req", info);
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
                Log.d("ModSubRoute", "ModSubRoute result:" + result);
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    
                    common_sub_res_t rsp = (common_sub_res_t)pack.get("res");
                    // Logs -1 when res is missing and the server error otherwise; the same value
                    // then drives the branch below.
                    Log.d("ModSubRoute", "ModSubRoute result:" + (rsp == null ? -1 : rsp.error));
                    result = - 1;
                    if(rsp != null){
                        result = rsp.error;
                    }
                    if(result == 0){
                        resultListener.onModSubRouteResult(result, rsp, subInfo);
                    }else{
                        // Nonzero server errors are flattened to -1. Error 4, for example, reaches
                        // the listener as -1 with a null res but still with subInfo.
                        resultListener.onModSubRouteResult(-1, null, subInfo);            
                    }
                    

                } else {
                    resultListener.onModSubRouteResult(-1, null, subInfo);
                }
            } catch (Exception e){
                e.printStackTrace();
                // An exception while decoding or casting still returns subInfo, with -1 and a null
                // result.
                resultListener.onModSubRouteResult(-1, null, subInfo);
            }
        }
        
    }

    public interface ModSubRouteOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 修改结果
         * @param subInfo 修改的订阅信息
         */
        public void onModSubRouteResult(int errorCode, common_sub_res_t res, sub_info_t subInfo);
    }
}
