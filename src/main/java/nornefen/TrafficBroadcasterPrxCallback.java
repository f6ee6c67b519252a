/*
 * Routes asynchronous responses from a remote service to abstract callbacks that a subclass
 * implements, one success and one failure callback per function. _onDispatch finds the function
 * name in a sorted name table and uses its position to pick one of twelve cases. Each case either
 * passes a nonzero iRet to the matching _exception callback, or decodes the response buffer with
 * the shared server encoding and passes the decoded return code and result struct to the success
 * callback. setServerEncoding changes that shared encoding for every later decode.
 */
package nornefen;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class TrafficBroadcasterPrxCallback extends
		ServantProxyCallback {

	public int setServerEncoding(String se) {
		this.sServerEncoding = se;
		return 0;
	}

	/**
	 * Starts as GBK and is read by every decode in _onDispatch, so a change made through
	 * setServerEncoding affects only responses dispatched after the call.
	 */
	protected String sServerEncoding = "GBK";

	/**
	 * Returns -1 for a name not in the table, the response's iRet when it is nonzero, and 0 after
	 * a success callback; the decoded ret handed to the callback is never returned. Example:
	 * "dynamicOnRoute" sits at index 3, so with iRet 0 it decodes a DynamicRes from tag 2 and
	 * calls callback_dynamicOnRoute.
	 */
	public final int _onDispatch(String _sFuncName, ResponsePacket _response) {
		// Arrays.binarySearch gives correct results only on a sorted array, so the name table must
		// stay in ascending order; a name added out of order could be missed or matched to the
		// wrong case.
		int index = Arrays.binarySearch(__nornefen__TrafficBroadcaster_all,
				_sFuncName);
		// unknown function name
		if (index < 0 || index >= 12)
			return -1;
		switch (index) {
		case 0: {
			// A nonzero iRet skips decoding entirely: only the exception callback runs, and that
			// code becomes the return value. Every case follows this same pattern.
			if (_response.iRet != 0) {
				callback_allOnRoute_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			// The call's return value is read from tag 0 and the result struct from tag 2. Both
			// reads are marked required, so a buffer missing either one fails in the read and
			// never reaches the success callback.
			int ret = _is.read(0, 0, true);
			AllOnRouteRes resp = (AllOnRouteRes) _is.read(
					new AllOnRouteRes(), 2, true);
			callback_allOnRoute(ret, resp);
			break;
		}
		case 1: {
			if (_response.iRet != 0) {
				callback_allOnRoute_mob_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			AllOnRouteRes resp = (AllOnRouteRes) _is.read(
					new AllOnRouteRes(), 2, true);
			callback_allOnRoute_mob(ret, resp);
			break;
		}
		case 2: {
			if (_response.iRet != 0) {
				callback_allOnRoute_sw_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			AllOnRouteRes resp = (AllOnRouteRes) _is.read(
					new AllOnRouteRes(), 2, true);
			callback_allOnRoute_sw(ret, resp);
			break;
		}
		case 3: {
			if (_response.iRet != 0) {
				callback_dynamicOnRoute_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			DynamicRes resp = (DynamicRes) _is.read(
					new DynamicRes(), 2, true);
			callback_dynamicOnRoute(ret, resp);
			break;
		}
		case 4: {
			if (_response.iRet != 0) {
				callback_messagesInBound_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			InBoundRes resp = (InBoundRes) _is.read(
					new InBoundRes(), 2, true);
			callback_messagesInBound(ret, resp);
			break;
		}
		case 5: {
			if (_response.iRet != 0) {
				callback_messagesInBound_sw_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			InBoundRes resp = (InBoundRes) _is.read(
					new InBoundRes(), 2, true);
			callback_messagesInBound_sw(ret, resp);
			break;
		}
		case 6: {
			if (_response.iRet != 0) {
				callback_messagesNearby_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			NearbyRes resp = (NearbyRes) _is.read(
					new NearbyRes(), 2, true);
			callback_messagesNearby(ret, resp);
			break;
		}
		case 7: {
			if (_response.iRet != 0) {
				callback_messagesNearby_sw_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			NearbyRes resp = (NearbyRes) _is.read(
					new NearbyRes(), 2, true);
			callback_messagesNearby_sw(ret, resp);
			break;
		}
		case 8: {
			if (_response.iRet != 0) {
				callback_messagesOnRoute_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			OnRouteRes resp = (OnRouteRes) _is.read(
					new OnRouteRes(), 2, true);
			callback_messagesOnRoute(ret, resp);
			break;
		}
		case 9: {
			if (_response.iRet != 0) {
				callback_messagesOnRoute_mob_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			OnRouteRes resp = (OnRouteRes) _is.read(
					new OnRouteRes(), 2, true);
			callback_messagesOnRoute_mob(ret, resp);
			break;
		}
		case 10: {
			if (_response.iRet != 0) {
				callback_messagesOnRoute_sw_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			OnRouteRes resp = (OnRouteRes) _is.read(
					new OnRouteRes(), 2, true);
			callback_messagesOnRoute_sw(ret, resp);
			break;
		}
		case 11: {
			if (_response.iRet != 0) {
				callback_traffictimeOnRoute_exception(_response.iRet);
				return _response.iRet;
			}
			JceInputStream _is = new JceInputStream(_response.sBuffer);
			_is.setServerEncoding(sServerEncoding);
			int ret = _is.read(0, 0, true);
			// Unlike the other eleven cases, the traffictimeOnRoute result is read from tag 3
			// rather than tag 2.
			TrafficTimeRes resp = (TrafficTimeRes) _is.read(
					new TrafficTimeRes(), 3, true);
			callback_traffictimeOnRoute(ret, resp);
			break;
		}
		}
		return 0;
	}

	/**
	 * The callbacks come in pairs per function: the plain one receives the decoded ret and result
	 * on success, and the _exception one receives only the nonzero iRet.
	 */
	public abstract void callback_allOnRoute(int ret, AllOnRouteRes resp);

	public abstract void callback_allOnRoute_exception(int ret);

	public abstract void callback_allOnRoute_mob(int ret, AllOnRouteRes resp);

	public abstract void callback_allOnRoute_mob_exception(int ret);

	public abstract void callback_allOnRoute_sw(int ret, AllOnRouteRes resp);

	public abstract void callback_allOnRoute_sw_exception(int ret);

	public abstract void callback_dynamicOnRoute(int ret, DynamicRes resp);

	public abstract void callback_dynamicOnRoute_exception(int ret);

	public abstract void callback_messagesInBound(int ret, InBoundRes resp);

	public abstract void callback_messagesInBound_exception(int ret);

	public abstract void callback_messagesInBound_sw(int ret, InBoundRes resp);

	public abstract void callback_messagesInBound_sw_exception(int ret);

	public abstract void callback_messagesNearby(int ret, NearbyRes resp);

	public abstract void callback_messagesNearby_exception(int ret);

	public abstract void callback_messagesNearby_sw(int ret, NearbyRes resp);

	public abstract void callback_messagesNearby_sw_exception(int ret);

	public abstract void callback_messagesOnRoute(int ret, OnRouteRes resp);

	public abstract void callback_messagesOnRoute_exception(int ret);

	public abstract void callback_messagesOnRoute_mob(int ret, OnRouteRes resp);

	public abstract void callback_messagesOnRoute_mob_exception(int ret);

	public abstract void callback_messagesOnRoute_sw(int ret, OnRouteRes resp);

	public abstract void callback_messagesOnRoute_sw_exception(int ret);

	public abstract void callback_traffictimeOnRoute(int ret, TrafficTimeRes resp);

	public abstract void callback_traffictimeOnRoute_exception(int ret);

	/**
	 * The case numbers in _onDispatch are positions in this array. Inserting or reordering a name
	 * therefore means renumbering the switch cases and changing the bound of 12 in the range
	 * check.
	 */
	protected String[] __nornefen__TrafficBroadcaster_all = new String[] {
			"allOnRoute", "allOnRoute_mob", "allOnRoute_sw", "dynamicOnRoute",
			"messagesInBound", "messagesInBound_sw", "messagesNearby",
			"messagesNearby_sw", "messagesOnRoute", "messagesOnRoute_mob",
			"messagesOnRoute_sw", "traffictimeOnRoute" };

}
