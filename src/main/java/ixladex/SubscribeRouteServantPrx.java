/*
 * Contract for a client proxy of the route subscription service: subscribing, changing and
 * cancelling routes, and fetching and ranking traffic and time for them. Each of the ten
 * operations comes as four methods: a blocking pair that returns an int and an asynchronous pair
 * that reports to a SubscribeRouteServantPrxCallback. Within each pair, the second overload adds a
 * java.util.Map context.
 */
package ixladex;

/**
 * 路勤系统：
 * 1.订阅与取消
 * 2.路况更新
 */
public interface SubscribeRouteServantPrx {

    /**
     * Asynchronous methods return nothing; results reach the callback. Every one except
     * async_get_route_time takes a user_login_t identity.
     */
    public void async_del_route_traffic(SubscribeRouteServantPrxCallback callback, user_login_t tId, route_traffic_req_t tReq);
    public void async_del_route_traffic(SubscribeRouteServantPrxCallback callback, user_login_t tId, route_traffic_req_t tReq, java.util.Map ctx);

    public void async_get_all_route(SubscribeRouteServantPrxCallback callback, user_login_t tId, all_route_req_t tReq);
    public void async_get_all_route(SubscribeRouteServantPrxCallback callback, user_login_t tId, all_route_req_t tReq, java.util.Map ctx);

    public void async_get_inc_route(SubscribeRouteServantPrxCallback callback, user_login_t tId, inc_route_req_t tReq);
    public void async_get_inc_route(SubscribeRouteServantPrxCallback callback, user_login_t tId, inc_route_req_t tReq, java.util.Map ctx);

    /**
     * The only operation here that takes no user_login_t, only the route time request.
     */
    public void async_get_route_time(SubscribeRouteServantPrxCallback callback, route_time_req_t tReq);
    public void async_get_route_time(SubscribeRouteServantPrxCallback callback, route_time_req_t tReq, java.util.Map ctx);

    public void async_get_route_traffic(SubscribeRouteServantPrxCallback callback, user_login_t tId, route_traffic_req_t tReq);
    public void async_get_route_traffic(SubscribeRouteServantPrxCallback callback, user_login_t tId, route_traffic_req_t tReq, java.util.Map ctx);

    public void async_mod_route_alarm(SubscribeRouteServantPrxCallback callback, user_login_t tId, route_alarm_req_t tReq);
    public void async_mod_route_alarm(SubscribeRouteServantPrxCallback callback, user_login_t tId, route_alarm_req_t tReq, java.util.Map ctx);

    public void async_mod_sub(SubscribeRouteServantPrxCallback callback, user_login_t tId, mod_sub_req_t tReq);
    public void async_mod_sub(SubscribeRouteServantPrxCallback callback, user_login_t tId, mod_sub_req_t tReq, java.util.Map ctx);

    public void async_rank_route_traffic(SubscribeRouteServantPrxCallback callback, user_login_t tId, rank_route_traffic_req_t tReq);
    public void async_rank_route_traffic(SubscribeRouteServantPrxCallback callback, user_login_t tId, rank_route_traffic_req_t tReq, java.util.Map ctx);

    public void async_sub_route(SubscribeRouteServantPrxCallback callback, user_login_t tId, sub_route_req_t tReq);
    public void async_sub_route(SubscribeRouteServantPrxCallback callback, user_login_t tId, sub_route_req_t tReq, java.util.Map ctx);

    public void async_sub_route_sw(SubscribeRouteServantPrxCallback callback, user_login_t tId, sub_route_req_t tReq);
    public void async_sub_route_sw(SubscribeRouteServantPrxCallback callback, user_login_t tId, sub_route_req_t tReq, java.util.Map ctx);

    /**
     * Blocking delete has no response holder, so the int return value is its only result.
     */
    public int del_route_traffic(user_login_t tId, route_traffic_req_t tReq);
    public int del_route_traffic(user_login_t tId, route_traffic_req_t tReq, java.util.Map ctx);

    /**
     * Blocking methods with a holder parameter fill it with the decoded reply and return an int
     * status.
     */
    public int get_all_route(user_login_t tId, all_route_req_t tReq, all_route_res_tHolder tRsp);
    public int get_all_route(user_login_t tId, all_route_req_t tReq, all_route_res_tHolder tRsp, java.util.Map ctx);

    public int get_inc_route(user_login_t tId, inc_route_req_t tReq, inc_route_res_tHolder tRsp);
    public int get_inc_route(user_login_t tId, inc_route_req_t tReq, inc_route_res_tHolder tRsp, java.util.Map ctx);

    /**
     * Route time lookup without a user identity; the result comes back in the holder.
     */
    public int get_route_time(route_time_req_t tReq, route_time_res_tHolder tRsp);
    public int get_route_time(route_time_req_t tReq, route_time_res_tHolder tRsp, java.util.Map ctx);

    public int get_route_traffic(user_login_t tId, route_traffic_req_t tReq, route_traffic_res_tHolder tRsp);
    public int get_route_traffic(user_login_t tId, route_traffic_req_t tReq, route_traffic_res_tHolder tRsp, java.util.Map ctx);

    public int mod_route_alarm(user_login_t tId, route_alarm_req_t tReq, route_alarm_res_tHolder tRsp);
    public int mod_route_alarm(user_login_t tId, route_alarm_req_t tReq, route_alarm_res_tHolder tRsp, java.util.Map ctx);

    public int mod_sub(user_login_t tId, mod_sub_req_t tReq, mod_sub_res_tHolder tRsp);
    public int mod_sub(user_login_t tId, mod_sub_req_t tReq, mod_sub_res_tHolder tRsp, java.util.Map ctx);

    /**
     * Like del_route_traffic, ranking takes no holder and reports only through the int it returns.
     */
    public int rank_route_traffic(user_login_t tId, rank_route_traffic_req_t tReq);
    public int rank_route_traffic(user_login_t tId, rank_route_traffic_req_t tReq, java.util.Map ctx);

    /**
     * sub_route and sub_route_sw take the same request and holder types and differ only in name.
     */
    public int sub_route(user_login_t tId, sub_route_req_t tReq, sub_route_res_tHolder tRsp);
    public int sub_route(user_login_t tId, sub_route_req_t tReq, sub_route_res_tHolder tRsp, java.util.Map ctx);

    /**
     * Uses the sub_route request and response types, so a sub_route_res_tHolder can be passed to
     * either method.
     */
    public int sub_route_sw(user_login_t tId, sub_route_req_t tReq, sub_route_res_tHolder tRsp);
    public int sub_route_sw(user_login_t tId, sub_route_req_t tReq, sub_route_res_tHolder tRsp, java.util.Map ctx);
}
