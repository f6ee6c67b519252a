package ixladex;

import java.util.Map;

/**
 * Client view of the feed service. Every operation has a blocking form, which returns the server's
 * int result and fills a holder, and an async_ form, whose outcome arrives through
 * FeedServantPrxCallback. Each form exists with and without a context map; the shorter overload
 * passes __defaultContext(). Arguments travel as numbered fields: user_login_t is always field 1
 * and the request is field 2. The response comes back in field 3 and the int result in field 0.
 * The async forms take no response holder, so they never send field 3. These field numbers must
 * stay in step with the server's numbering, because values are matched by number rather than by
 * argument position.
 */
public interface FeedServantPrx {

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_req
	 *            角标2
	 * 
	 * @param feed_res
	 *            角标3
	 * 
	 * @return int
	 */
	public int getFeed(ixladex.user_login_t user_login_t, ixladex.feed_req_t feed_req,
			ixladex.feed_res_tHolder feed_res);

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_req
	 *            角标2
	 * 
	 * @param feed_res
	 *            角标3
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 * @return int
	 */
	public int getFeed(ixladex.user_login_t user_login_t, ixladex.feed_req_t feed_req,
			ixladex.feed_res_tHolder feed_res, Map<String, String> __ctx);

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_stat_req
	 *            角标2
	 * 
	 * @param feed_stat_res
	 *            角标3
	 * 
	 * @return int
	 */
	public int getNewFeedNum(ixladex.user_login_t user_login_t, ixladex.feed_stat_req_t feed_stat_req,
			ixladex.feed_stat_res_tHolder feed_stat_res);

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_stat_req
	 *            角标2
	 * 
	 * @param feed_stat_res
	 *            角标3
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 * @return int
	 */
	public int getNewFeedNum(ixladex.user_login_t user_login_t, ixladex.feed_stat_req_t feed_stat_req,
			ixladex.feed_stat_res_tHolder feed_stat_res, Map<String, String> __ctx);

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_update_req
	 *            角标2
	 * 
	 * @param feed_update_res
	 *            角标3
	 * 
	 * @return int
	 */
	public int updateFeed(ixladex.user_login_t user_login_t, ixladex.feed_update_req_t feed_update_req,
			ixladex.feed_update_res_tHolder feed_update_res);

	/**
	 * 
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_update_req
	 *            角标2
	 * 
	 * @param feed_update_res
	 *            角标3
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 * @return int
	 */
	public int updateFeed(ixladex.user_login_t user_login_t, ixladex.feed_update_req_t feed_update_req,
			ixladex.feed_update_res_tHolder feed_update_res, Map<String, String> __ctx);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自FeedServantPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_req
	 *            角标2
	 * 
	 */
	public void async_getFeed(FeedServantPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.feed_req_t feed_req);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自FeedServantPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_req
	 *            角标2
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 */
	public void async_getFeed(FeedServantPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.feed_req_t feed_req, Map<String, String> __ctx);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自FeedServantPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_stat_req
	 *            角标2
	 * 
	 */
	public void async_getNewFeedNum(FeedServantPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.feed_stat_req_t feed_stat_req);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自FeedServantPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_stat_req
	 *            角标2
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 */
	public void async_getNewFeedNum(FeedServantPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.feed_stat_req_t feed_stat_req, Map<String, String> __ctx);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自FeedServantPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_update_req
	 *            角标2
	 * 
	 */
	public void async_updateFeed(FeedServantPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.feed_update_req_t feed_update_req);

	/**
	 * 
	 * @param cb
	 *            回调对象的目标对象，使用JAVA回调方式请继承自FeedServantPrxCallback
	 * @param user_login_t
	 *            每个请求都要带上user_login_t, 角标1
	 * 
	 * @param feed_update_req
	 *            角标2
	 * 
	 * @param __ctx
	 *            调用端上下文忽略则使用__defaultContext
	 */
	public void async_updateFeed(FeedServantPrxCallback cb, ixladex.user_login_t user_login_t,
			ixladex.feed_update_req_t feed_update_req, Map<String, String> __ctx);
}
