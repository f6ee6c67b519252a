/*
 * Requests every location of one city from the CongestionReporter servant and gives the decoded
 * reply, wrapped with the city id, to a GetAllLocationOnResult listener. execute remembers the
 * city id, encodes it with the user login into a UTF-8 UniPacket and posts it. onResult later
 * decodes the reply and builds an AllLocation from whatever cityId holds when the reply arrives.
 * The field holds only the id from the latest execute call. A failure before or during decoding
 * reports code 1 with no data.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.all_locations_response_t;
import ixladex.user_login_t;

public class GetAllLocation extends NetUser {
    /**
     * Written by execute and read in onResult to label the reply with its city.
     */
    private String cityId;
    GetAllLocationOnResult resultListener;

    public GetAllLocation(GetAllLocationOnResult result) {
        resultListener = result;
    }

    public void execute(user_login_t request, String city_id) {
        try {
            cityId = city_id;
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.setRequestId(9001);
            uniPacket.setServantName("CongestionReporter");
            uniPacket.setFuncName("requestAllLocations");
            uniPacket.put("user_info", request);
            uniPacket.put("city_id", city_id);
            byte[] data = uniPacket.encode();
            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int code, byte[] rsp, String cookie) {
        if (resultListener == null) {
            return;
        }
        try {
            Log.d("GetAllLocation", "GetAllLocation result:" + code);
            if (code != 0 || rsp == null) {
                // A transport failure or a missing body reports (1, null) without decoding.
                resultListener.onAllLocationResult(1, null);
                return;
            }
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(rsp);
            // the return code is stored under the empty key
            Integer result = (Integer) uniPacket.get("");
            // A packet code overrides the transport code. For example, transport 0 and packet code
            // 2 with a response gives (2, AllLocation). A packet with no code is treated as 0 and
            // logged.
            if (result != null) {
                code = result;
            } else {
                code = 0;
                Log.d("GetAllLocation", "errrrrrrrrrrrror  GetAllLocation no retule ");
                Log.e("GetAllLocation", "errrrrrrrrrrrror  GetAllLocation no retule ");
            }
            all_locations_response_t res = (all_locations_response_t) uniPacket
                    .get("all_locations_response");
            // A missing response still reports the packet code, so a listener can receive code 0
            // with null data.
            if (res != null) {
                resultListener.onAllLocationResult(code, new AllLocation(this, cityId, res));
            } else {
                resultListener.onAllLocationResult(code, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or cast failure falls back to code 1 with null.
            resultListener.onAllLocationResult(1, null);
        }
    }

    public interface GetAllLocationOnResult {

        public void onAllLocationResult(int code, AllLocation arg);
    }

    /**
     * Bundles the decoded response with the city id it was requested for and with the
     * GetAllLocation that produced it.
     */
    public static class AllLocation {
        public String city_id;

        public all_locations_response_t all_location_res;
        /**
         * Back reference to the GetAllLocation that built this result.
         */
        final GetAllLocation location;

        public AllLocation(GetAllLocation getAllLocation, String cityId,
                all_locations_response_t res) {
            location = getAllLocation;
            city_id = cityId;
            all_location_res = res;
        }
    }
}
