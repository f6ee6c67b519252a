/*
 * Every operation comes in four forms: blocking or async_, each with or without a context map. The
 * blocking forms return an int and take a holder for the reply, while the async_ forms return
 * nothing.
 */
package ixladex;

import java.util.Map;

/**
 * Client view of the LubaoOrder service: login at tag 1, request at tag 2, response at tag 3. The
 * async_ forms take no holder and report through LubaoOrderPrxCallback.
 */
public interface LubaoOrderPrx {

    public int getOrderResult(user_login_t user_login, get_order_result_req_t req, get_order_result_res_tHolder rsp);

    /**
     * The same call as the three-argument form, plus a context map.
     */
    public int getOrderResult(user_login_t user_login, get_order_result_req_t req, get_order_result_res_tHolder rsp, Map _ctx);

    public void async_getOrderResult(LubaoOrderPrxCallback callback, user_login_t user_login, get_order_result_req_t req);

    public void async_getOrderResult(LubaoOrderPrxCallback callback, user_login_t user_login, get_order_result_req_t req, Map _ctx);

    /**
     * getUpkeep takes the same login, request and holder types as UpkeepPrx.getUpkeep.
     */
    public int getUpkeep(user_login_t user_login, upkeep_req_t req, upkeep_res_tHolder rsp);

    public int getUpkeep(user_login_t user_login, upkeep_req_t req, upkeep_res_tHolder rsp, Map _ctx);

    public void async_getUpkeep(LubaoOrderPrxCallback callback, user_login_t user_login, upkeep_req_t req);

    public void async_getUpkeep(LubaoOrderPrxCallback callback, user_login_t user_login, upkeep_req_t req, Map _ctx);

    /**
     * The blocking forms share one signature shape, so each request type is paired with its own
     * _tHolder reply type.
     */
    public int submitOrder(user_login_t user_login, submit_order_req_t req, submit_order_res_tHolder rsp);

    public int submitOrder(user_login_t user_login, submit_order_req_t req, submit_order_res_tHolder rsp, Map _ctx);

    public void async_submitOrder(LubaoOrderPrxCallback callback, user_login_t user_login, submit_order_req_t req);

    public void async_submitOrder(LubaoOrderPrxCallback callback, user_login_t user_login, submit_order_req_t req, Map _ctx);
}
