/*
 * Sends a point change through the "mod_sub_point" call on the "sub" servant. On success it hands
 * the caller's own request back to the listener instead of the server's response. execute keeps
 * the request in a field before posting, and onResult decodes the common_sub_res_t only to read
 * its error field. An error of 0 yields 0 with the stored request; any other outcome yields -1
 * with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.mod_sub_point_req_t;
import ixladex.user_login_t;

public class ModSubPoint extends NetUser {
    private ModSubPointOnResult resultListener;
    /**
     * Set by execute and returned by onResult on success. A later execute on this instance
     * replaces it.
     */
    private mod_sub_point_req_t request;

    public ModSubPoint(ModSubPointOnResult listener) {
        this.resultListener = listener;
    }

    public void execute(user_login_t userInfo, mod_sub_point_req_t req) {
        request = req;
        try {
            UniPacket pack = new UniPacket();
            pack.setEncodeName("UTF-8");
            
            pack.setRequestId(9001);
            
            pack.setServantName("sub");
            pack.setFuncName("mod_sub_point");       
            pack.put("user_info", userInfo);
            pack.put("req", req);
            byte[] data = pack.encode();

            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e1) {
            // Encoding and send exceptions are printed only; the listener is not told.
            e1.printStackTrace();
        }
    }

    @Override
    public void onResult(int result, byte[] buffer, String debug) {
        if (resultListener != null) {
            try {
                Log.d("ModSubPoint", "ModSubPoint result:" + result);
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    
                    common_sub_res_t rsp = (common_sub_res_t)pack.get("res");
                    // -1 covers a missing res. A present res passes its error field through to the
                    // check below.
                    result = - 1;
                    if(rsp != null){
                        result = rsp.error;
                    }
                    if(result == 0){
                        // The listener receives the stored request, not rsp. Anything in the
                        // response beyond its error field is dropped.
                        resultListener.onModSubPointResult(result, request);
                    }else{
                        resultListener.onModSubPointResult(-1, null);            
                    }
                    

                } else {
                    resultListener.onModSubPointResult(-1, null);
                }
            } catch (Exception e){
                // Decode failures report -1 with null, the same as a server error.
                e.printStackTrace();
                resultListener.onModSubPointResult(-1, null);
            }
        }
    }

    public interface ModSubPointOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 成功时为原请求，否则为 null
         */
        public void onModSubPointResult(int errorCode, mod_sub_point_req_t res);
    }
}
