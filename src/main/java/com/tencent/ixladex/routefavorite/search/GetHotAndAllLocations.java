/*
 * Requests the hot and full location lists for one city id from the CongestionReporter servant and
 * passes the decoded hot_and_all_locations_response_t to a GetHotAndAllLocationsOnResult listener.
 * execute encodes the user login and the city id into a UTF-8 UniPacket and posts it. onResult
 * reads the return code and the hot_and_all_locations_response entry. Unlike GetAllLocation, this
 * class keeps no city id, so the listener receives the response without it. Failures before or
 * during decoding report code 1 with null.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.hot_and_all_locations_response_t;
import ixladex.user_login_t;

public class GetHotAndAllLocations extends NetUser {
    /**
     * Package-visible listener checked on each reply; when it is null, the reply is ignored.
     */
    GetHotAndAllLocationsOnResult resultListener;

    public GetHotAndAllLocations(GetHotAndAllLocationsOnResult result) {
        resultListener = result;
    }

    public void execute(user_login_t request, String city_id) {
        try {
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("CongestionReporter");
            uniPacket.setFuncName("requestHotAndAllLocations");
            uniPacket.put("user_info", request);
            uniPacket.put("city_id", city_id);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            // Encoding or posting errors are printed only, and the listener is not called for
            // them.
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(int code, byte[] rsp, String cookie) {
        if (resultListener == null) {
            return;
        }
        try {
            Log.d("GetHotAndAllLocations", "GetHotAndAllLocations result:" + code);
            if (code != 0 || rsp == null) {
                // A transport error or a missing body is reported as (1, null) whatever the
                // transport code was.
                resultListener.onHotAndAllLocationsResult(1, null);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);
            Integer result = (Integer) uniPacket.get("");
            // For example, packet code 0 with a response gives (0, res). A packet without a code
            // is also reported as 0, after logging.
            if (result != null) {
                code = result;
            } else {
                code = 0;
                Log.d("GetHotAndAllLocations", "errrrrrrrrrrrror  GetHotAndAllLocations no retule ");
                Log.e("GetHotAndAllLocations", "errrrrrrrrrrrror  GetHotAndAllLocations no retule ");
            }
            hot_and_all_locations_response_t res =
                    (hot_and_all_locations_response_t) uniPacket
                            .get("hot_and_all_locations_response");
            // A missing response entry still carries the packet code, paired with null.
            if (res != null) {
                resultListener.onHotAndAllLocationsResult(code, res);
            } else {
                resultListener.onHotAndAllLocationsResult(code, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Decode or cast exceptions end in (1, null), the same as a transport failure.
            resultListener.onHotAndAllLocationsResult(1, null);
        }
    }

    public interface GetHotAndAllLocationsOnResult {

        public void onHotAndAllLocationsResult(int code, hot_and_all_locations_response_t arg);
    }
}
