/*
 * Requests the list of cities from the CongestionReporter servant and gives the decoded
 * city_list_response_t to a GetCityListOnResult listener. execute sends only the user login, which
 * it encodes into a UTF-8 UniPacket and posts. onResult decodes the reply, takes its return code
 * and reads the city_list_response entry. A transport failure, a missing body or an exception
 * reports code 1 with null data.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.city_list_response_t;
import ixladex.user_login_t;

public class GetCityList extends NetUser {
    /**
     * Package-visible listener; when it is null, onResult returns before any decoding.
     */
    GetCityListOnResult resultListener;

    public GetCityList(GetCityListOnResult result) {
        resultListener = result;
    }

    public void execute(user_login_t request) {
        try {
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("CongestionReporter");
            uniPacket.setFuncName("requestCityList");
            uniPacket.put("user_info", request);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            // Encoding or posting errors are only printed, so no callback arrives for this
            // request.
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int code, byte[] rsp, String cookie) {

        if (resultListener == null) {
            return;
        }
        try {
            Log.d("GetCityList", "GetCityList result:" + code);
            if (code != 0 || rsp == null) {
                // For example, a non-zero transport code such as 3 still reports code 1, not 3.
                resultListener.onCityListResult(1, null);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);
            Integer result = (Integer) uniPacket.get("");
            // The packet's return code becomes the reported code; when it is absent, 0 is reported
            // and the gap is logged.
            if (result != null) {
                code = result;
            } else {
                code = 0;
                Log.d("GetCityList", "errrrrrrrrrrrror  GetCityList no retule ");
                Log.e("GetCityList", "errrrrrrrrrrrror  GetCityList no retule ");
            }
            city_list_response_t res = (city_list_response_t) uniPacket.get("city_list_response");
            // Both branches pass the same code, so code 0 can reach the listener with a null list.
            if (res != null) {
                resultListener.onCityListResult(code, res);
            } else {
                resultListener.onCityListResult(code, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while decoding or casting reports (1, null).
            resultListener.onCityListResult(1, null);
        }

    }

    public interface GetCityListOnResult {

        public void onCityListResult(int code, city_list_response_t arg);
    }
}
