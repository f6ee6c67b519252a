/*
 * Sends one route-ranking request to the subscription service and reports whether it succeeded.
 * execute packs the login and ranking request into a UTF-8 UniPacket and posts it over HTTP. The
 * inherited network layer later calls onResult, which passes 0 or 1 to the callback together with
 * the route ids given to the constructor.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import ixladex.rank_route_traffic_req_t;
import ixladex.user_login_t;

public class RankRouteTraffic extends NetUser {

    RankRouteTraffic.RankRouteTrafficOnResult callback = null;   
    ArrayList<Long> routeIds = null;
  
    /**
     * The ids are held only so they can be handed back unchanged in the callback; they are not
     * added to the request here.
     */
    public RankRouteTraffic(RankRouteTraffic.RankRouteTrafficOnResult cb, ArrayList<Long> ids)
    {
        callback = cb;
        routeIds = ids;
    }    

    /**
     * If building or sending the packet throws, the exception is only printed, so no onResult and
     * no callback follow from that call.
     */
    public void execute(user_login_t user_login, rank_route_traffic_req_t sub_route_req) {
        try {
            UniPacket packet = new UniPacket();
            packet.setEncodeName("UTF-8");
            packet.setRequestId(9001);
            packet.setServantName("subscribe");
            packet.setFuncName("rank_route_traffic");

            // 设置UniPacket参数
            packet.put("user_info", user_login);
            packet.put("req", sub_route_req);

            byte[] data = packet.encode();

            setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
            sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", data, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int retcode, byte[] data, String errorMsg) {
        if (callback != null) {
            try {
                Log.d("jonah", "RankRouteTraffic result:" + retcode);
                if (retcode == 0 && data != null)
                {
                    UniPacket packet = new UniPacket();
                    packet.setEncodeName("UTF-8");
                    packet.decode(data);
                    callback.OnRankRouteTrafficResult(0, routeIds);
                }
                else
                {
                    callback.OnRankRouteTrafficResult(1, routeIds);
                }                
            } catch (Exception e) {
                e.printStackTrace();
                callback.OnRankRouteTrafficResult(1, routeIds);
            }
        }
    }    
        
    

    public static interface RankRouteTrafficOnResult
    {
        public void OnRankRouteTrafficResult(int result, ArrayList<Long> ids);
    }
}
