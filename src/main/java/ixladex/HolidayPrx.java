package ixladex;

import java.util.Map;

/**
 * Client view of the Holiday service, with the same field layout as the feed service: login in
 * field 1, request in field 2, response in field 3. The async_ forms take no holder and report
 * through HolidayPrxCallback. The overloads without a context use __defaultContext().
 */
public interface HolidayPrx {

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param hitchhike_req
	 *            角标2
	 * 
	 * @param hitchhike_res
	 *            角标3
	 * 
	 * @return int
	 */
	public int getHitchhike(ixladex.user_login_t user_login_t, ixladex.hitchhike_req_t hitchhike_req,
			ixladex.hitchhike_res_tHolder hitchhike_res);

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param hitchhike_req
	 *            角标2
	 * 
	 * @param hitchhike_res
	 *            角标3
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 * @return int
	 */
	public int getHitchhike(ixladex.user_login_t user_login_t, ixladex.hitchhike_req_t hitchhike_req,
			ixladex.hitchhike_res_tHolder hitchhike_res, Map<String, String> __ctx);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自HolidayPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param hitchhike_req
	 *            角标2
	 * 
	 */
	public void async_getHitchhike(HolidayPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.hitchhike_req_t hitchhike_req);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自HolidayPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param hitchhike_req
	 *            角标2
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 */
	public void async_getHitchhike(HolidayPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.hitchhike_req_t hitchhike_req, Map<String, String> __ctx);
}
