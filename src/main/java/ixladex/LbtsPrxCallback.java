/*
 * Turns asynchronous replies for the two report calls into callbacks. Unlike the other services,
 * neither call returns a struct, so a successful reply yields only the int decoded at tag 0.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class LbtsPrxCallback extends ServantProxyCallback {

	public abstract void callback_lb_rpt(int ret);

	public abstract void callback_lb_rpt_exception(int ret);

	public abstract void callback_lb_rpt_str(int ret);

	public abstract void callback_lb_rpt_str_exception(int ret);

	/**
	 * Kept sorted for the binary search. "lb_rpt" is a prefix of "lb_rpt_str" and therefore sorts
	 * first, which gives it case 0.
	 */
	protected String[] __ixladex__Lbts_all = new String[] { "lb_rpt", "lb_rpt_str" };

	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String serverEncoding) {
		sServerEncoding = serverEncoding;
		return 0;
	}

	public final int _onDispatch(String sFuncName, ResponsePacket response) {
		int nIndex = Arrays.binarySearch(__ixladex__Lbts_all, sFuncName);
		// An unknown name returns -1 without calling either callback.
		if (nIndex < 0 || nIndex >= 2) {
			return -1;
		}
		JceInputStream is;
		switch (nIndex) {
		case 0: {
			if (response.iRet != 0) {
				callback_lb_rpt_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			// Only tag 0 is read; any further fields in the buffer are ignored.
			int _ret = is.read(0, 0, true);
			callback_lb_rpt(_ret);
			break;
		}
		case 1: {
			if (response.iRet != 0) {
				callback_lb_rpt_str_exception(response.iRet);
				return response.iRet;
			}
			is = new JceInputStream(response.sBuffer);
			is.setServerEncoding(sServerEncoding);
			int _ret = is.read(0, 0, true);
			callback_lb_rpt_str(_ret);
			break;
		}
		}
		return 0;
	}

};
