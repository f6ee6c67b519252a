/*
 * Declares the client-side calls of a remote subscription service. There are fifteen operations,
 * and each comes in four forms. The blocking form returns an int and takes a holder typed after
 * the reply struct. The async_ form returns nothing and reports through a
 * SubscribeServantPrxCallback. Each of these two also has an overload that adds a Map<String,
 * String> context. Both forms of one operation take the same request arguments, and the holder
 * type pairs with the struct the matching callback_ method receives, for example
 * add_subr_res_tHolder with add_subr_res_t.
 */
package ixladex;

import java.util.Map;

/**
 * Members are in alphabetical order, so every async_ form sits between add_sub_point and
 * del_old_sub rather than beside its blocking twin.
 */
public interface SubscribeServantPrx {

    /**
     * The holder is the slot for an add_subr_res_t reply, a type only add_sub uses; nine of the
     * fifteen operations instead share common_sub_res_t.
     */
    public int add_sub(ixladex.user_login_t tLogin, ixladex.sub_basic_info_t tInfo, ixladex.add_subr_res_tHolder tAddSubrRes);

    /**
     * Same call with a string-to-string context map added; the three-argument form above passes no
     * map.
     */
    public int add_sub(ixladex.user_login_t tLogin, ixladex.sub_basic_info_t tInfo, ixladex.add_subr_res_tHolder tAddSubrRes, Map<String, String> context);

    public int add_sub_point(ixladex.user_login_t tLogin, ixladex.sub_point_info_t tInfo, ixladex.common_sub_res_tHolder tAddSubrRes);

    public int add_sub_point(ixladex.user_login_t tLogin, ixladex.sub_point_info_t tInfo, ixladex.common_sub_res_tHolder tAddSubrRes, Map<String, String> context);

    /**
     * Returns no result. The outcome goes to callback_add_sub, or to callback_add_sub_exception
     * when the response carries a nonzero iRet, as chosen in
     * SubscribeServantPrxCallback._onDispatch.
     */
    public void async_add_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_basic_info_t tInfo);

    public void async_add_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_basic_info_t tInfo, Map<String, String> context);

    public void async_add_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_point_info_t tInfo);

    public void async_add_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_point_info_t tInfo, Map<String, String> context);

    /**
     * del_old_sub, upgrade and upgrade_sub take the same up_old_req_t request and reply with
     * common_sub_res_t, so their signatures differ only in the operation name.
     */
    public void async_del_old_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq);

    public void async_del_old_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, Map<String, String> context);

    public void async_del_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.del_subr_req_t tDelReq);

    public void async_del_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.del_subr_req_t tDelReq, Map<String, String> context);

    /**
     * The point query type sub_point_query_t differs from the sub_point_info_t used to add a point
     * and the mod_sub_point_req_t used to change one.
     */
    public void async_del_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_point_query_t tPoint);

    public void async_del_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_point_query_t tPoint, Map<String, String> context);

    /**
     * Takes an all_sub_req_t, the same request type as the blocking get_all_sub, despite the
     * parameter name.
     */
    public void async_get_all_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.all_sub_req_t tAllSubRes);

    public void async_get_all_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.all_sub_req_t tAllSubRes, Map<String, String> context);

    /**
     * get_route_time is the only operation with no user_login_t argument. Its callback also reads
     * the reply struct from tag 2, where every other operation uses tag 3.
     */
    public void async_get_route_time(ixladex.SubscribeServantPrxCallback callback, ixladex.sub_time_req_t tReqInfo);

    public void async_get_route_time(ixladex.SubscribeServantPrxCallback callback, ixladex.sub_time_req_t tReqInfo, Map<String, String> context);

    public void async_get_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.all_point_req_t tReqInfo);

    public void async_get_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.all_point_req_t tReqInfo, Map<String, String> context);

    public void async_get_sub_traffic(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_traffic_req_t tSubRes);

    public void async_get_sub_traffic(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_traffic_req_t tSubRes, Map<String, String> context);

    /**
     * The plural form pairs sub_list_req_t with a sub_list_res_t reply, while get_sub_traffic
     * pairs sub_traffic_req_t with sub_res_info_t.
     */
    public void async_get_sub_traffics(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_list_req_t tListReq);

    public void async_get_sub_traffics(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_list_req_t tListReq, Map<String, String> context);

    /**
     * merge_all and mod_sub_point both reply with common_sub_res_t through their callbacks, so a
     * shared handler body can serve both.
     */
    public void async_merge_all(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.merge_req_t tMergeReq);

    public void async_merge_all(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.merge_req_t tMergeReq, Map<String, String> context);

    public void async_mod_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_info_t tInfo);

    public void async_mod_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.sub_info_t tInfo, Map<String, String> context);

    public void async_mod_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.mod_sub_point_req_t tMergeReq);

    public void async_mod_sub_point(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.mod_sub_point_req_t tMergeReq, Map<String, String> context);

    public void async_upgrade(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq);

    public void async_upgrade(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, Map<String, String> context);

    public void async_upgrade_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq);

    public void async_upgrade_sub(ixladex.SubscribeServantPrxCallback callback, ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, Map<String, String> context);

    /**
     * Blocking forms start here. Each returns an int, and its final argument before the optional
     * context is the holder for the reply struct.
     */
    public int del_old_sub(ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, ixladex.common_sub_res_tHolder tUpgradeRes);

    public int del_old_sub(ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, ixladex.common_sub_res_tHolder tUpgradeRes, Map<String, String> context);

    public int del_sub(ixladex.user_login_t tLogin, ixladex.del_subr_req_t tDelReq, ixladex.common_sub_res_tHolder tCommonSubRes);

    public int del_sub(ixladex.user_login_t tLogin, ixladex.del_subr_req_t tDelReq, ixladex.common_sub_res_tHolder tCommonSubRes, Map<String, String> context);

    public int del_sub_point(ixladex.user_login_t tLogin, ixladex.sub_point_query_t tPoint, ixladex.common_sub_res_tHolder tAddSubrRes);

    public int del_sub_point(ixladex.user_login_t tLogin, ixladex.sub_point_query_t tPoint, ixladex.common_sub_res_tHolder tAddSubrRes, Map<String, String> context);

    /**
     * The reply type all_sub_res_t differs from the request type all_sub_req_t by one letter, so
     * check which one a holder expects.
     */
    public int get_all_sub(ixladex.user_login_t tLogin, ixladex.all_sub_req_t tAllSubReq, ixladex.all_sub_res_tHolder tAllSubRes);

    public int get_all_sub(ixladex.user_login_t tLogin, ixladex.all_sub_req_t tAllSubReq, ixladex.all_sub_res_tHolder tAllSubRes, Map<String, String> context);

    /**
     * The one blocking call needing no user_login_t; it takes only the sub_time_req_t and a holder
     * for the sub_time_res_t reply.
     */
    public int get_route_time(ixladex.sub_time_req_t tReqInfo, ixladex.sub_time_res_tHolder tSubRes);

    public int get_route_time(ixladex.sub_time_req_t tReqInfo, ixladex.sub_time_res_tHolder tSubRes, Map<String, String> context);

    public int get_sub_point(ixladex.user_login_t tLogin, ixladex.all_point_req_t tReqInfo, ixladex.all_point_res_tHolder tSubRes);

    public int get_sub_point(ixladex.user_login_t tLogin, ixladex.all_point_req_t tReqInfo, ixladex.all_point_res_tHolder tSubRes, Map<String, String> context);

    /**
     * Uses the sub_res_info_t holder, a reply type not shared with any other operation here.
     */
    public int get_sub_traffic(ixladex.user_login_t tLogin, ixladex.sub_traffic_req_t tReqInfo, ixladex.sub_res_info_tHolder tSubRes);

    public int get_sub_traffic(ixladex.user_login_t tLogin, ixladex.sub_traffic_req_t tReqInfo, ixladex.sub_res_info_tHolder tSubRes, Map<String, String> context);

    public int get_sub_traffics(ixladex.user_login_t tLogin, ixladex.sub_list_req_t tReqInfo, ixladex.sub_list_res_tHolder tSubRes);

    public int get_sub_traffics(ixladex.user_login_t tLogin, ixladex.sub_list_req_t tReqInfo, ixladex.sub_list_res_tHolder tSubRes, Map<String, String> context);

    /**
     * Replies through the common_sub_res_t holder, like the delete, modify and upgrade calls.
     */
    public int merge_all(ixladex.user_login_t tLogin, ixladex.merge_req_t tMergeReq, ixladex.common_sub_res_tHolder tUpgradeRes);

    public int merge_all(ixladex.user_login_t tLogin, ixladex.merge_req_t tMergeReq, ixladex.common_sub_res_tHolder tUpgradeRes, Map<String, String> context);

    public int mod_sub(ixladex.user_login_t tLogin, ixladex.sub_info_t tInfo, ixladex.common_sub_res_tHolder tModRes);

    public int mod_sub(ixladex.user_login_t tLogin, ixladex.sub_info_t tInfo, ixladex.common_sub_res_tHolder tModRes, Map<String, String> context);

    public int mod_sub_point(ixladex.user_login_t tLogin, ixladex.mod_sub_point_req_t tMergeReq, ixladex.common_sub_res_tHolder tUpgradeRes);

    public int mod_sub_point(ixladex.user_login_t tLogin, ixladex.mod_sub_point_req_t tMergeReq, ixladex.common_sub_res_tHolder tUpgradeRes, Map<String, String> context);

    /**
     * upgrade and upgrade_sub below share both argument and holder types with del_old_sub, so only
     * the method chosen tells them apart.
     */
    public int upgrade(ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, ixladex.common_sub_res_tHolder tUpgradeRes);

    public int upgrade(ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, ixladex.common_sub_res_tHolder tUpgradeRes, Map<String, String> context);

    public int upgrade_sub(ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, ixladex.common_sub_res_tHolder tUpgradeRes);

    public int upgrade_sub(ixladex.user_login_t tLogin, ixladex.up_old_req_t tUpgradeReq, ixladex.common_sub_res_tHolder tUpgradeRes, Map<String, String> context);

}
