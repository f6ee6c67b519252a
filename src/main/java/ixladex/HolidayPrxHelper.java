/*
 * Client-side proxy for getHitchhike, offered in blocking and callback form. The login struct goes
 * at tag 1 and the request at tag 2. The blocking form decodes the int result from tag 0 and the
 * response from tag 3 into the caller's holder, while the async form leaves decoding to
 * HolidayPrxCallback.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

public final class HolidayPrxHelper extends ServantProxy implements HolidayPrx {

	public HolidayPrxHelper taf_hash(int hashCode) {
		super.taf_hash(hashCode);
		return (HolidayPrxHelper)this;
	}

	public Map<String, String> __defaultContext() {
		return new HashMap<String, String>();
	}

	protected String sServerEncoding = "GBK";

	public int setServerEncoding(String serverEncoding) {
		sServerEncoding = serverEncoding;
		return 0;
	}

	public int getHitchhike(ixladex.user_login_t user_login_t, ixladex.hitchhike_req_t hitchhike_req,
			ixladex.hitchhike_res_tHolder hitchhike_res) {
		return getHitchhike(user_login_t, hitchhike_req, hitchhike_res, __defaultContext());
	}

	public int getHitchhike(ixladex.user_login_t user_login_t, ixladex.hitchhike_req_t hitchhike_req,
			ixladex.hitchhike_res_tHolder hitchhike_res, Map<String, String> __ctx) {
		final String _funcName = "getHitchhike";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(hitchhike_req, 2);
		// hitchhike_res must be non-null because its value is read. A value already in it is sent
		// at tag 3, and a null one is omitted.
		if(hitchhike_res.value!=null)
			__os.write(hitchhike_res.value, 3);
		Map<String, String> __status = new HashMap<String, String>();
		byte[] __bs;
		__bs = taf_invoke(_funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);

		JceInputStream __is = new JceInputStream(__bs);
		__is.setServerEncoding(sServerEncoding);
		int _ret = __is.read(0, 0, true);
		// The holder's previous content is discarded and replaced by the struct decoded from tag
		// 3.
		hitchhike_res.value = new ixladex.hitchhike_res_t();
		hitchhike_res.value = (ixladex.hitchhike_res_t) __is.read(hitchhike_res.value, 3, true);
		return _ret;
	}

	public void async_getHitchhike(HolidayPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.hitchhike_req_t hitchhike_req) {
		async_getHitchhike(__cb, user_login_t, hitchhike_req, __defaultContext());
	}

	/**
	 * No tag 3 is sent here. This class's sServerEncoding affects only request encoding, so the
	 * callback needs its own setServerEncoding call to decode replies with the same charset.
	 */
	public void async_getHitchhike(HolidayPrxCallback __cb, ixladex.user_login_t user_login_t,
			ixladex.hitchhike_req_t hitchhike_req, Map<String, String> __ctx) {
		final String _funcName = "getHitchhike";
		JceOutputStream __os = new JceOutputStream(0);
		__os.setServerEncoding(sServerEncoding);
		__os.write(user_login_t, 1);
		__os.write(hitchhike_req, 2);
		Map<String, String> __status = new HashMap<String, String>();
		taf_invokeAsync(__cb, _funcName, JceUtil.getJceBufArray(__os.getByteBuffer()), __ctx, __status);
	}
}
