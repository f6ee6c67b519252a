/*
 * Decodes responses for the asynchronous search calls and passes them to abstract callbacks that a
 * subclass implements. When a response arrives, _onDispatch looks up the method name in a sorted
 * name table, and the index it finds picks the matching pair of callbacks. A nonzero response code
 * goes to the *_exception callback and nothing is decoded. Otherwise the body is read with a
 * JceInputStream set to the configured server encoding, and the int return code and the result go
 * to the success callback.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

/**
 * Subclasses implement one success callback and one exception callback per remote method. One
 * instance can handle any of the async calls because dispatch is keyed on the method name.
 */
public abstract class SearchServantPrxCallback extends ServantProxyCallback
{
	/**
	 * The success callback gets the service's own int return code, which may itself be nonzero,
	 * plus the decoded result. The exception form gets only the response packet's iRet.
	 */
	public abstract void callback_get_global_poi_search(int ret, get_global_poi_search_res_t value);
	public abstract void callback_get_global_poi_search_exception(int ret);

	public abstract void callback_get_nav_bound_search(int ret, get_nav_bound_search_res_t value);
	public abstract void callback_get_nav_bound_search_exception(int ret);

	public abstract void callback_get_nav_poi_search(int ret, get_nav_poi_search_res_t value);
	public abstract void callback_get_nav_poi_search_exception(int ret);

	public abstract void callback_get_poi_dt(int ret, sps_dt_res_t value);
	public abstract void callback_get_poi_dt_exception(int ret);

	public abstract void callback_get_poi_list(int ret, sps_poi_res_t value);
	public abstract void callback_get_poi_list_exception(int ret);

	public abstract void callback_get_poi_rn(int ret, sps_rn_res_t value);
	public abstract void callback_get_poi_rn_exception(int ret);

	public abstract void callback_get_poi_snsnav(int ret, sps_snsnav_res_t value);
	public abstract void callback_get_poi_snsnav_exception(int ret);

	public abstract void callback_get_route_search(int ret, get_route_search_res_t value);
	public abstract void callback_get_route_search_exception(int ret);

	public abstract void callback_test(int ret, String buf);
	public abstract void callback_test_exception(int ret);


	/**
	 * Charset name used to decode strings in response bodies. It defaults to GBK and is applied to
	 * each new JceInputStream in _onDispatch.
	 */
	protected String sServerEncoding = "GBK";

	/**
	 * Always returns 0. The field is plain and unsynchronized, so a change applies only to
	 * responses decoded after it.
	 */
	public int setServerEncoding(String serverEncoding)
	{
		sServerEncoding = serverEncoding;
		return 0;
	}

    /**
     * This table must stay in ascending order for Arrays.binarySearch. Each index also serves as
     * the switch case in _onDispatch, so inserting a name shifts every later case, and the bound
     * of 9 must change with the length.
     */
    protected String[] __ixladex__SearchServant_all = new String[]{
    "get_global_poi_search",
    "get_nav_bound_search",
    "get_nav_poi_search",
    "get_poi_dt",
    "get_poi_list",
    "get_poi_rn",
    "get_poi_snsnav",
    "get_route_search",
    "test"
    };

	@Override
	public final int _onDispatch(String method, ResponsePacket response) 
	{
		// An unknown name gives a negative value. For example, "foo" sorts before every entry, so
		// its insertion point is 0 and the result is -(0)-1 = -1, which makes the method return -1
		// below. "get_poi_dt" gives 3.
		int pos = Arrays.binarySearch(__ixladex__SearchServant_all, method);
		if (pos < 0 || pos >= 9)
		{
			return -1;
		}

		switch (pos)
		{
			case 0:
			{
				// With a nonzero iRet no result body is decoded. The code is passed to the
				// exception callback and also returned.
				if (response.iRet != 0)
				{
					callback_get_global_poi_search_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				// Must be set before any read so that string fields are decoded with the
				// configured charset.
				_is.setServerEncoding(sServerEncoding);
			    // Reads the service's int return code as a required field at tag 0. The result
			    // struct follows at tag 3, and a fresh instance is passed in as the template to
			    // fill.
			    int _ret = _is.read(0, 0, true);
			    get_global_poi_search_res_t _value = (get_global_poi_search_res_t) _is.read(new get_global_poi_search_res_t(), 3, true);
				callback_get_global_poi_search(_ret, _value);
				return 0;
			}
			case 1:
			{
				if (response.iRet != 0)
				{
					callback_get_nav_bound_search_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    get_nav_bound_search_res_t _value = (get_nav_bound_search_res_t) _is.read(new get_nav_bound_search_res_t(), 3, true);
				callback_get_nav_bound_search(_ret, _value);
				return 0;
			}
			case 2:
			{
				if (response.iRet != 0)
				{
					callback_get_nav_poi_search_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    get_nav_poi_search_res_t _value = (get_nav_poi_search_res_t) _is.read(new get_nav_poi_search_res_t(), 3, true);
				callback_get_nav_poi_search(_ret, _value);
				return 0;
			}
			case 3:
			{
				if (response.iRet != 0)
				{
					callback_get_poi_dt_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    sps_dt_res_t _value = (sps_dt_res_t) _is.read(new sps_dt_res_t(), 3, true);
				callback_get_poi_dt(_ret, _value);
				return 0;
			}
			case 4:
			{
				if (response.iRet != 0)
				{
					callback_get_poi_list_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    sps_poi_res_t _value = (sps_poi_res_t) _is.read(new sps_poi_res_t(), 3, true);
				callback_get_poi_list(_ret, _value);
				return 0;
			}
			case 5:
			{
				if (response.iRet != 0)
				{
					callback_get_poi_rn_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    sps_rn_res_t _value = (sps_rn_res_t) _is.read(new sps_rn_res_t(), 3, true);
				callback_get_poi_rn(_ret, _value);
				return 0;
			}
			case 6:
			{
				if (response.iRet != 0)
				{
					callback_get_poi_snsnav_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    sps_snsnav_res_t _value = (sps_snsnav_res_t) _is.read(new sps_snsnav_res_t(), 3, true);
				callback_get_poi_snsnav(_ret, _value);
				return 0;
			}
			case 7:
			{
				if (response.iRet != 0)
				{
					callback_get_route_search_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    get_route_search_res_t _value = (get_route_search_res_t) _is.read(new get_route_search_res_t(), 3, true);
				callback_get_route_search(_ret, _value);
				return 0;
			}
			case 8:
			{
				if (response.iRet != 0)
				{
					callback_test_exception(response.iRet);
					return response.iRet;
				}
				JceInputStream _is = new JceInputStream(response.sBuffer);
				_is.setServerEncoding(sServerEncoding);
			    int _ret = _is.read(0, 0, true);
			    // Unlike the other cases, test's result is a String at tag 1, with the empty
			    // string passed as the type template.
			    String _value = (String) _is.read("", 1, true);
				callback_test(_ret, _value);
				return 0;
			}
		}

		// Reached only if pos is in range but no case matches, which cannot happen while the table
		// has nine entries.
		return -1;
	}

}
