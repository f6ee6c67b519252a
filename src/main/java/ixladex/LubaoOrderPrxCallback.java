/*
 * Routes asynchronous replies for three order calls to typed callbacks. _onDispatch finds the
 * reply's function name in a sorted table by binary search and returns -1 for an unknown name. A
 * nonzero transport code goes to that call's failure method and is returned. Otherwise the int
 * result at tag 0 and the call's response struct at tag 3 are decoded, the success method is
 * called, and 0 is returned.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class LubaoOrderPrxCallback extends ServantProxyCallback {

	public abstract void callback_getOrderResult(int ret, ixladex.get_order_result_res_t get_order_result_res);

	public abstract void callback_getOrderResult_exception(int ret);

	public abstract void callback_getUpkeep(int ret, ixladex.upkeep_res_t upkeep_res);

	public abstract void callback_getUpkeep_exception(int ret);

	public abstract void callback_submitOrder(int ret, ixladex.submit_order_res_t submit_order_res);

	public abstract void callback_submitOrder_exception(int ret);

	/**
	 * Alphabetical order is required by the binary search and fixes the case numbers:
	 * getOrderResult is 0, getUpkeep is 1 and submitOrder is 2. A new call must be inserted in
	 * order and the cases renumbered to match.
	 */
	protected String[] __ixladex__LubaoOrder_all = new String[] { "getOrderResult", "getUpkeep", "submitOrder" };

	/**
	 * Charset used to decode strings in replies. It should match the server's encoding before any
	 * reply is dispatched.
	 */
	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String serverEncoding) {
		sServerEncoding = serverEncoding;
		return 0;
	}

	public final int _onDispatch(String sFuncName, ResponsePacket response) {
		int nIndex = Arrays.binarySearch(__ixladex__LubaoOrder_all, sFuncName);
		if (nIndex < 0 || nIndex >= 3) {
			return -1;
		}
		JceInputStream is;
		switch (nIndex) {
		case 0: {
			// On failure nothing is decoded; the code alone goes to the failure method and becomes
			// the return value.
			if (response.iRet != 0) {
				callback_getOrderResult_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			ixladex.get_order_result_res_t get_order_result_res = (ixladex.get_order_result_res_t) is.read(
					new ixladex.get_order_result_res_t(), 3, true);
			callback_getOrderResult(_ret, get_order_result_res);
			break;
		}
		case 1: {
			if (response.iRet != 0) {
				callback_getUpkeep_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			ixladex.upkeep_res_t upkeep_res = (ixladex.upkeep_res_t) is.read(new ixladex.upkeep_res_t(), 3, true);
			callback_getUpkeep(_ret, upkeep_res);
			break;
		}
		case 2: {
			if (response.iRet != 0) {
				callback_submitOrder_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			// The struct is read at tag 3, the same position the request side reserves for
			// responses.
			ixladex.submit_order_res_t submit_order_res = (ixladex.submit_order_res_t) is.read(
					new ixladex.submit_order_res_t(), 3, true);
			callback_submitOrder(_ret, submit_order_res);
			break;
		}
		}
		return 0;
	}

};
