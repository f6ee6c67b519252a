/*
 * Turns asynchronous replies for the holiday service's single getHitchhike call into typed
 * callbacks. A nonzero transport code goes to the failure method; otherwise the int result at tag
 * 0 and the response struct at tag 3 are decoded and passed to the success method.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class HolidayPrxCallback extends ServantProxyCallback {

	public abstract void callback_getHitchhike(int ret, ixladex.hitchhike_res_t hitchhike_res);

	public abstract void callback_getHitchhike_exception(int ret);

	protected String[] __ixladex__Holiday_all = new String[] { "getHitchhike" };

	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String serverEncoding) {
		sServerEncoding = serverEncoding;
		return 0;
	}

	public final int _onDispatch(String sFuncName, ResponsePacket response) {
		int nIndex = Arrays.binarySearch(__ixladex__Holiday_all, sFuncName);
		// With a single name, any index other than 0 means the name was not found, so -1 is
		// returned and no callback runs.
		if (nIndex < 0 || nIndex >= 1) {
			return -1;
		}
		JceInputStream is;
		switch (nIndex) {
		case 0: {
			if (response.iRet != 0) {
				callback_getHitchhike_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			ixladex.hitchhike_res_t hitchhike_res = (ixladex.hitchhike_res_t) is.read(new ixladex.hitchhike_res_t(), 3,
					true);
			callback_getHitchhike(_ret, hitchhike_res);
			break;
		}
		}
		return 0;
	}

};
