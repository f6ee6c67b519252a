/*
 * Requests the hot and full location lists for a city given by name from the CongestionReporter
 * servant's requestHotAndAllLocationsByName function. execute encodes the user login and the name
 * into a UTF-8 UniPacket and posts it. onResult decodes the reply and hands its return code and
 * hot_and_all_locations_response entry to a GetHotAndAllLocationsByNameOnResult listener. The
 * reply type and entry name match those of the city-id request, so both listeners receive the same
 * response type. A transport failure, a missing body or an exception reports code 1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.hot_and_all_locations_response_t;
import ixladex.user_login_t;

public class GetHotAndAllLocationsByName extends NetUser {
    /**
     * Package-visible listener; when it is null, onResult skips decoding entirely.
     */
    GetHotAndAllLocationsByNameOnResult resultListener;

    public GetHotAndAllLocationsByName(GetHotAndAllLocationsByNameOnResult result) {
        resultListener = result;
    }

    public void execute(user_login_t request, String city_name) {
        try {
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("CongestionReporter");
            uniPacket.setFuncName("requestHotAndAllLocationsByName");
            uniPacket.put("user_info", request);
            // The name is sent under city_name instead of the city_id used by the id-based
            // requests.
            uniPacket.put("city_name", city_name);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            // Errors while encoding or posting are printed only, and no callback follows.
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(int code, byte[] rsp, String cookie) {
        if (resultListener == null) {
            return;
        }
        try {
            Log.d("GetHotAndAllLocationsByName", "GetHotAndAllLocationsByName result:" + code);
            if (code != 0 || rsp == null) {
                // For example, transport code 2 reports (1, null) without reading the body.
                resultListener.onHotAndAllLocationsByNameResult(1, null);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);
            Integer result = (Integer) uniPacket.get("");
            // The packet code replaces the transport code; when it is absent, code 0 is reported
            // and the gap is logged twice.
            if (result != null) {
                code = result;
            } else {
                code = 0;
                Log.d("GetHotAndAllLocationsByName",
                        "errrrrrrrrrrrror  GetHotAndAllLocationsByName no retule ");
                Log.e("GetHotAndAllLocationsByName",
                        "errrrrrrrrrrrror  GetHotAndAllLocationsByName no retule ");
            }
            hot_and_all_locations_response_t res =
                    (hot_and_all_locations_response_t) uniPacket
                            .get("hot_and_all_locations_response");
            // Both branches pass the packet code, so a listener can see code 0 with a null
            // response.
            if (res != null) {
                resultListener.onHotAndAllLocationsByNameResult(code, res);
            } else {
                resultListener.onHotAndAllLocationsByNameResult(code, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or cast exception reports (1, null).
            resultListener.onHotAndAllLocationsByNameResult(1, null);
        }
    }

    public interface GetHotAndAllLocationsByNameOnResult {

        public void onHotAndAllLocationsByNameResult(int code, hot_and_all_locations_response_t arg);
    }
}
