/*
 * Client-side proxy for the feed service's three calls, each offered in blocking and callback
 * form, with and without a caller context. Every call encodes the login struct at tag 1 and the
 * request at tag 2 under the function's name. The blocking form hands the bytes to taf_invoke and
 * decodes the int result from tag 0 and the response struct from tag 3 into the caller's holder.
 * The async form hands the bytes to taf_invokeAsync and leaves decoding to FeedServantPrxCallback.
 * Overloads without a context pass a fresh empty map.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

public final class FeedServantPrxHelper extends ServantProxy implements FeedServantPrx {

	/**
	 * Delegates to ServantProxy and returns this proxy typed as the helper, so feed calls can
	 * follow in the same expression.
	 */
	public FeedServantPrxHelper taf_hash(int hashCode) {
		super.taf_hash(hashCode);
		return (FeedServantPrxHelper)this;
	}

	/**
	 * Returns a new map on each call, so a caller that fills a default context never affects later
	 * calls.
	 */
	public Map<String, String> __defaultContext() {
		return new HashMap<String, String>();
	}

	/**
	 * Used both to encode requests and to decode blocking replies. Async replies are decoded with
	 * the callback's own field instead.
	 */
	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String serverEncoding) {
		sServerEncoding = serverEncoding;
		return 0;
	}

	public int getFeed(ixladex.user_login_t user_login_t, ixladex.feed_req_t feed_req, ixladex.feed_res_tHolder feed_res) {
		return getFeed(user_login_t, feed_req, feed_res, __defaultContext());
	}

	public int getFeed(ixladex.user_login_t user_login_t, ixladex.feed_req_t feed_req, ixladex.feed_res_tHolder feed_res,
			Map<String, String> __ctx) {
		final String _funcName = "getFeed";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(feed_req, 2);
		// The holder itself must be non-null because its value is read here. A non-null value is
		// also sent at tag 3, and a null one is simply left out of the request.
		if(feed_res.value!=null)
			__os.write(feed_res.value, 3);
		// A fresh map is made for each call; the code here never reads it back.
		Map<String, String> __status = new HashMap<String, String>();
		byte[] __bs;
		__bs = taf_invoke(_funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);

		JceInputStream __is = new JceInputStream(__bs);
		__is.setServerEncoding(sServerEncoding);
		// Tag 0 carries the service's own int result, which is returned unchanged to the caller.
		int _ret = __is.read(0, 0, true);
		// Whatever the holder held before, including any value sent at tag 3, is replaced. This
		// empty instance only serves as the template the decoder fills.
		feed_res.value = new ixladex.feed_res_t();
		feed_res.value = (ixladex.feed_res_t) __is.read(feed_res.value, 3, true);
		return _ret;
	}

	public void async_getFeed(FeedServantPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.feed_req_t feed_req) {
		async_getFeed(__cb, user_login_t, feed_req, __defaultContext());
	}

	/**
	 * Unlike the blocking form, nothing is sent at tag 3, because there is no holder. The reply
	 * reaches either callback_getFeed or callback_getFeed_exception on __cb.
	 */
	public void async_getFeed(FeedServantPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.feed_req_t feed_req, Map<String, String> __ctx) {
		final String _funcName = "getFeed";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(feed_req, 2);
		Map<String, String> __status = new HashMap<String, String>();
		taf_invokeAsync(__cb, _funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);
	}

	public int getNewFeedNum(ixladex.user_login_t user_login_t, ixladex.feed_stat_req_t feed_stat_req,
			ixladex.feed_stat_res_tHolder feed_stat_res) {
		return getNewFeedNum(user_login_t, feed_stat_req, feed_stat_res, __defaultContext());
	}

	public int getNewFeedNum(ixladex.user_login_t user_login_t, ixladex.feed_stat_req_t feed_stat_req,
			ixladex.feed_stat_res_tHolder feed_stat_res, Map<String, String> __ctx) {
		final String _funcName = "getNewFeedNum";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(feed_stat_req, 2);
		// Same rule as getFeed: the holder must exist, and only a non-null value is sent at tag 3.
		if(feed_stat_res.value!=null)
			__os.write(feed_stat_res.value, 3);
		Map<String, String> __status = new HashMap<String, String>();
		byte[] __bs;
		__bs = taf_invoke(_funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);

		JceInputStream __is = new JceInputStream(__bs);
		__is.setServerEncoding(sServerEncoding);
		int _ret = __is.read(0, 0, true);
		// The stat result is rebuilt from tag 3 in the same way, replacing the holder's previous
		// value.
		feed_stat_res.value = new ixladex.feed_stat_res_t();
		feed_stat_res.value = (ixladex.feed_stat_res_t) __is.read(feed_stat_res.value, 3, true);
		return _ret;
	}

	public void async_getNewFeedNum(FeedServantPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.feed_stat_req_t feed_stat_req) {
		async_getNewFeedNum(__cb, user_login_t, feed_stat_req, __defaultContext());
	}

	public void async_getNewFeedNum(FeedServantPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.feed_stat_req_t feed_stat_req, Map<String, String> __ctx) {
		final String _funcName = "getNewFeedNum";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(feed_stat_req, 2);
		Map<String, String> __status = new HashMap<String, String>();
		taf_invokeAsync(__cb, _funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);
	}

	public int updateFeed(ixladex.user_login_t user_login_t, ixladex.feed_update_req_t feed_update_req,
			ixladex.feed_update_res_tHolder feed_update_res) {
		return updateFeed(user_login_t, feed_update_req, feed_update_res, __defaultContext());
	}

	public int updateFeed(ixladex.user_login_t user_login_t, ixladex.feed_update_req_t feed_update_req,
			ixladex.feed_update_res_tHolder feed_update_res, Map<String, String> __ctx) {
		final String _funcName = "updateFeed";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(feed_update_req, 2);
		// The holder must be non-null, and a value already in it is sent at tag 3.
		if(feed_update_res.value!=null)
			__os.write(feed_update_res.value, 3);
		Map<String, String> __status = new HashMap<String, String>();
		byte[] __bs;
		__bs = taf_invoke(_funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);

		JceInputStream __is = new JceInputStream(__bs);
		__is.setServerEncoding(sServerEncoding);
		int _ret = __is.read(0, 0, true);
		// The previous update result is discarded and replaced by the struct decoded from tag 3.
		feed_update_res.value = new ixladex.feed_update_res_t();
		feed_update_res.value = (ixladex.feed_update_res_t) __is.read(feed_update_res.value, 3, true);
		return _ret;
	}

	public void async_updateFeed(FeedServantPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.feed_update_req_t feed_update_req) {
		async_updateFeed(__cb, user_login_t, feed_update_req, __defaultContext());
	}

	/**
	 * No tag 3 is written in the async request. Only the login struct and the request travel, and
	 * the outcome arrives through __cb.
	 */
	public void async_updateFeed(FeedServantPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.feed_update_req_t feed_update_req, Map<String, String> __ctx) {
		final String _funcName = "updateFeed";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(feed_update_req, 2);
		Map<String, String> __status = new HashMap<String, String>();
		taf_invokeAsync(__cb, _funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);
	}
}
