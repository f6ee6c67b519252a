/*
 * Renames a saved route by calling "mod_sub" on the "subscribe" servant and reports a mapped error
 * code with the decoded mod_sub_res_t. execute encodes the login info and the mod_sub_req_t and
 * posts them. onResult reads the return code stored under the empty key, converts it with
 * convertResultCode, then looks for res. The resultCode field carries the code between these steps
 * and into the failure branches.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.mod_sub_req_t;
import ixladex.mod_sub_res_t;
import ixladex.user_login_t;

public class ModRouteName extends NetUser  {
    ModRouteNameOnResult resultListener;
    
    /**
     * Starts at -13. onResult overwrites it only after a reply is decoded and does not reset it
     * first. On a transport failure the listener therefore gets the code left by the previous
     * response on this instance, or -13 if there was none.
     */
    int resultCode = -13;
    public ModRouteName(ModRouteNameOnResult listener) {
        this.resultListener = listener;
    }
    public void execute(user_login_t userInfo, mod_sub_req_t req) {

        try {
            UniPacket pack = new UniPacket();
            pack.setEncodeName("UTF-8");
            
            pack.setRequestId(9001);
            
            pack.setServantName("subscribe");
            pack.setFuncName("mod_sub");
            
            pack.put("user_info", userInfo);
            pack.put("req", req);
            byte[] data = pack.encode();

            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e1) {
            // Encoding and send errors are printed only, so the listener is not called for them.
            e1.printStackTrace();
        }
    }
    // 0 stays 0 (success), every other server code maps to -14
    private int convertResultCode(int ret){
        int result = 0;
        switch(ret){
        case 0:
            result = 0;
            break;
            
        default:
            result = -14;
            break;
        }
        return result;
    }
    
    @Override
    public void onResult(int result, byte[] buffer, String debug) {
        if (resultListener != null) {
            try {
                Log.d("subdebug", "ModRouteName result:" + result);
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    // An absent return code counts as 0.
                    int ret = 0;
                    Integer r = (Integer)pack.get("");
                    if(r!=null){
                        ret = r;                        
                    }
                    resultCode = convertResultCode(ret);
                    
                    mod_sub_res_t rsp = (mod_sub_res_t)pack.get("res");
                    if(rsp != null){
                        resultListener.OnModRouteNameResult(resultCode, rsp);
                    }else{
                        // A success without a res object is changed to -14, so this branch does
                        // not hand the listener 0 with null.
                        if(resultCode == 0){
                            resultCode = -14;
                        }
                        resultListener.OnModRouteNameResult(resultCode, null);            
                    }
                } else {
                    // Transport failure or an empty body skips decoding, and the stored resultCode
                    // is passed on.
                    resultListener.OnModRouteNameResult(resultCode, null);
                }
            } catch (Exception e){
                // A decode or cast exception reports the code held at that point, which may be
                // -13, a converted code, or a code left by an earlier response.
                e.printStackTrace();
                resultListener.OnModRouteNameResult(resultCode, null);
            }
        }
    }

    public interface ModRouteNameOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 名称修改结果
         */
        public void OnModRouteNameResult(int errorCode, mod_sub_res_t res);
    }
}
