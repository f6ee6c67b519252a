/*
 * Receives asynchronous replies for the feed service's three calls and turns each one into a typed
 * callback. A subclass implements one success method and one failure method per call. _onDispatch
 * looks up the reply's function name, sends a nonzero transport code to that call's failure
 * method, and otherwise decodes the int result at tag 0 and the response struct at tag 3 using the
 * charset held in sServerEncoding.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class FeedServantPrxCallback extends ServantProxyCallback {

	public abstract void callback_getFeed(int ret, ixladex.feed_res_t feed_res);

	public abstract void callback_getFeed_exception(int ret);

	public abstract void callback_getNewFeedNum(int ret, ixladex.feed_stat_res_t feed_stat_res);

	public abstract void callback_getNewFeedNum_exception(int ret);

	public abstract void callback_updateFeed(int ret, ixladex.feed_update_res_t feed_update_res);

	public abstract void callback_updateFeed_exception(int ret);

	/**
	 * Must stay in sorted order, because _onDispatch finds names with a binary search and each
	 * array position is a case number below. For example, "getNewFeedNum" is found at index 1 only
	 * because it sorts between the other two names. Adding a call means inserting its name in
	 * order and renumbering the cases.
	 */
	protected String[] __ixladex__FeedServant_all = new String[] { "getFeed", "getNewFeedNum", "updateFeed" };

	/**
	 * Charset the decoder uses for strings in replies. It is separate from the helper's own field,
	 * so both need the same value.
	 */
	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String serverEncoding) {
		sServerEncoding = serverEncoding;
		return 0;
	}

	/**
	 * Returns -1 for an unknown name, the nonzero iRet on failure, and 0 after a success callback
	 * has run.
	 */
	public final int _onDispatch(String sFuncName, ResponsePacket response) {
		int nIndex = Arrays.binarySearch(__ixladex__FeedServant_all, sFuncName);
		if (nIndex < 0 || nIndex >= 3) {
			return -1;
		}
		JceInputStream is;
		switch (nIndex) {
		case 0: {
			// A nonzero iRet means no payload is decoded, so the failure method receives only the
			// code.
			if (response.iRet != 0) {
				callback_getFeed_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			ixladex.feed_res_t feed_res = (ixladex.feed_res_t) is.read(new ixladex.feed_res_t(), 3, true);
			callback_getFeed(_ret, feed_res);
			break;
		}
		case 1: {
			if (response.iRet != 0) {
				callback_getNewFeedNum_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			ixladex.feed_stat_res_t feed_stat_res = (ixladex.feed_stat_res_t) is.read(new ixladex.feed_stat_res_t(), 3,
					true);
			callback_getNewFeedNum(_ret, feed_stat_res);
			break;
		}
		case 2: {
			if (response.iRet != 0) {
				callback_updateFeed_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			ixladex.feed_update_res_t feed_update_res = (ixladex.feed_update_res_t) is.read(new ixladex.feed_update_res_t(),
					3, true);
			callback_updateFeed(_ret, feed_update_res);
			break;
		}
		}
		return 0;
	}

};
