/*
 * Declares the client calls to a remote search service: eight search or lookup operations plus a
 * test call, each offered synchronously and asynchronously. Each sync form takes the user login
 * and a request struct, fills a result holder and returns an int. Each async form returns nothing
 * and instead takes a SearchServantPrxCallback, whose callback_<name> method later receives the
 * decoded result. Every call also has an overload that takes a Map context.
 */
package ixladex;

import com.qq.taf.holder.JceStringHolder;

import java.util.Map;

/**
 * Async responses are routed to callbacks by method name, so each name here matches an entry in
 * SearchServantPrxCallback's sorted name table.
 */
public interface SearchServantPrx {

	/**
	 * The int return value is kept apart from the result struct placed in ret. The async path
	 * shows the same split: an int read at tag 0 and the struct read at tag 3.
	 */
	public int get_global_poi_search(user_login_t user, get_global_poi_search_req_t param, get_global_poi_search_res_tHolder ret);

	/**
	 * Context overloads take a raw Map, so the compiler does not check the key and value types.
	 */
	public int get_global_poi_search(user_login_t user, get_global_poi_search_req_t param, get_global_poi_search_res_tHolder ret, Map context);

	public int get_nav_bound_search(user_login_t user, get_nav_bound_search_req_t param, get_nav_bound_search_res_tHolder ret);

	public int get_nav_bound_search(user_login_t user, get_nav_bound_search_req_t param, get_nav_bound_search_res_tHolder ret, Map context);

	public int get_nav_poi_search(user_login_t user, get_nav_poi_search_req_t param, get_nav_poi_search_res_tHolder ret);

	public int get_nav_poi_search(user_login_t user, get_nav_poi_search_req_t param, get_nav_poi_search_res_tHolder ret, Map context);

	public int get_poi_dt(user_login_t user, sps_dt_req_t param, sps_dt_res_tHolder ret);

	public int get_poi_dt(user_login_t user, sps_dt_req_t param, sps_dt_res_tHolder ret, Map context);

	public int get_poi_list(user_login_t user, sps_poi_req_t param, sps_poi_res_tHolder ret);

	public int get_poi_list(user_login_t user, sps_poi_req_t param, sps_poi_res_tHolder ret, Map context);

	public int get_poi_rn(user_login_t user, sps_rn_req_t param, sps_rn_res_tHolder ret);

	public int get_poi_rn(user_login_t user, sps_rn_req_t param, sps_rn_res_tHolder ret, Map context);

	public int get_poi_snsnav(user_login_t user, sps_snsnav_req_t param, sps_snsnav_res_tHolder ret);

	public int get_poi_snsnav(user_login_t user, sps_snsnav_req_t param, sps_snsnav_res_tHolder ret, Map context);

	public int get_route_search(user_login_t user, get_route_search_req_t param, get_route_search_res_tHolder ret);

	public int get_route_search(user_login_t user, get_route_search_req_t param, get_route_search_res_tHolder ret, Map context);

	/**
	 * test differs from the other calls. It takes no user or request struct and returns its data
	 * as a string in a JceStringHolder, and its async reply is read from tag 1 rather than tag 3.
	 */
	public int test(JceStringHolder buf);

	public int test(JceStringHolder buf, Map context);
	/**
	 * Results arrive later through the given callback: callback_get_global_poi_search on success,
	 * or callback_get_global_poi_search_exception when the response carries a nonzero iRet.
	 */
	public void async_get_global_poi_search(SearchServantPrxCallback callback, user_login_t user, get_global_poi_search_req_t param);

	public void async_get_global_poi_search(SearchServantPrxCallback callback, user_login_t user, get_global_poi_search_req_t param, Map context);

	public void async_get_nav_bound_search(SearchServantPrxCallback callback, user_login_t user, get_nav_bound_search_req_t param);

	public void async_get_nav_bound_search(SearchServantPrxCallback callback, user_login_t user, get_nav_bound_search_req_t param, Map context);

	public void async_get_nav_poi_search(SearchServantPrxCallback callback, user_login_t user, get_nav_poi_search_req_t param);

	public void async_get_nav_poi_search(SearchServantPrxCallback callback, user_login_t user, get_nav_poi_search_req_t param, Map context);

	public void async_get_poi_dt(SearchServantPrxCallback callback, user_login_t user, sps_dt_req_t param);

	public void async_get_poi_dt(SearchServantPrxCallback callback, user_login_t user, sps_dt_req_t param, Map context);

	public void async_get_poi_list(SearchServantPrxCallback callback, user_login_t user, sps_poi_req_t param);

	public void async_get_poi_list(SearchServantPrxCallback callback, user_login_t user, sps_poi_req_t param, Map context);

	public void async_get_poi_rn(SearchServantPrxCallback callback, user_login_t user, sps_rn_req_t param);

	public void async_get_poi_rn(SearchServantPrxCallback callback, user_login_t user, sps_rn_req_t param, Map context);

	public void async_get_poi_snsnav(SearchServantPrxCallback callback, user_login_t user, sps_snsnav_req_t param);

	public void async_get_poi_snsnav(SearchServantPrxCallback callback, user_login_t user, sps_snsnav_req_t param, Map context);

	public void async_get_route_search(SearchServantPrxCallback callback, user_login_t user, get_route_search_req_t param);

	public void async_get_route_search(SearchServantPrxCallback callback, user_login_t user, get_route_search_req_t param, Map context);

	/**
	 * async_test passes its string to callback_test, or the nonzero response code to
	 * callback_test_exception.
	 */
	public void async_test(SearchServantPrxCallback callback);

	public void async_test(SearchServantPrxCallback callback, Map context);
}
