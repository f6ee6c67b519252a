/*
 * Calls "merge_all" on the "sub" servant and reports the decoded common_sub_res_t to the listener.
 * execute builds the UTF-8 UniPacket from the login info and the merge request and posts it.
 * onResult decodes the reply and succeeds only when the response's error field is 0. Anything
 * else, including transport failure or a decode exception, reaches the listener as -1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.common_sub_res_t;
import ixladex.merge_req_t;
import ixladex.user_login_t;

public class MergeAll extends NetUser{
    private MergeAllOnResult resultListener;
    private merge_req_t request;

    public MergeAll(MergeAllOnResult listener) {
        this.resultListener = listener;
    }

    public void execute(user_login_t userInfo, merge_req_t req) {
        request = req;
        try {
            UniPacket pack = new UniPacket();
            pack.setEncodeName("UTF-8");
            
            pack.setRequestId(9001);
            
            pack.setServantName("sub");
            pack.setFuncName("merge_all");
            // The login info goes under the key "user_login_info" here, not "user_info" as in the
            // other calls of this package.
            pack.put("user_login_info", userInfo);
            pack.put("req", req);
            byte[] data = pack.encode();

            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e1) {
            // Failures while encoding or sending are printed only, so the listener hears nothing
            // about them.
            e1.printStackTrace();
        }
    }

    @Override
    public void onResult(int result, byte[] buffer, String debug) {
        if (resultListener != null) {
            try {
                Log.d("MergeAll", "MergeAll result:" + result);
                if (result == 0 && buffer != null) {
                    UniPacket pack = new UniPacket();
                    pack.setEncodeName("UTF-8");
                    pack.decode(buffer);
                    
                    common_sub_res_t rsp = (common_sub_res_t)pack.get("res");
                    // -1 covers a reply without res. With res present, its error field is used, so
                    // error 0 succeeds and any other value becomes -1 below.
                    result = - 1;
                    if(rsp != null){
                        result = rsp.error;
                    }
                    if(result == 0){
                        resultListener.onMergeAllResult(result, rsp);
                    }else{
                        resultListener.onMergeAllResult(-1, null);            
                    }
                    

                } else {
                    resultListener.onMergeAllResult(-1, null);
                }
            } catch (Exception e){
                // Exceptions during decoding or casting are turned into -1 with null for the
                // listener.
                e.printStackTrace();
                resultListener.onMergeAllResult(-1, null);
            }
        }
    }

    public interface MergeAllOnResult {

        /**
         * 
         * @param errorCode 错误码
         * @param res 合并结果
         */
        public void onMergeAllResult(int errorCode, common_sub_res_t res);

    }
}
