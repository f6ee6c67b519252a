package ixladex;

/**
 * Client view of the Upkeep service: login at tag 1, request at tag 2, response at tag 3. The
 * async_ forms take no holder and report through UpkeepPrxCallback.
 */
public interface UpkeepPrx {

    public int getUpkeep(user_login_t login, upkeep_req_t req, upkeep_res_tHolder response);

    public int getUpkeep(user_login_t login, upkeep_req_t req, upkeep_res_tHolder response, java.util.Map<String, String> __ctx);

    public void async_getUpkeep(UpkeepPrxCallback callback, user_login_t login, upkeep_req_t req);

    public void async_getUpkeep(UpkeepPrxCallback callback, user_login_t login, upkeep_req_t req, java.util.Map<String, String> __ctx);
}
