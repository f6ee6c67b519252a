/*
 * Receives asynchronous response packets for a remote service with ten operations and turns each
 * into a typed callback that a subclass implements. _onDispatch finds the packet's operation name
 * in a sorted name table built by the constructor. A nonzero packet return code goes to the
 * matching _exception callback. Otherwise the code decodes the Jce body: an int return value at
 * tag 0 and, for eight of the ten operations, a result struct at tag 2 or 3. Strings are decoded
 * with the charset held in sServerEncoding, which is GBK until setServerEncoding replaces it.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class SubscribeRouteServantPrxCallback extends ServantProxyCallback
{

    /**
     * Only responses dispatched after this call use the new charset name; the method always
     * returns 0.
     */
    public int setServerEncoding(String se)
    {
        sServerEncoding = se;
        return 0;
    }

    /**
     * Success callbacks get the service's own return value from tag 0, plus the decoded result
     * struct when the operation has one; they run only when the packet's iRet was 0.
     */
    public abstract void callback_get_inc_route(int ret, inc_route_res_t r);

    public abstract void callback_get_all_route(int ret, all_route_res_t r);

    public abstract void callback_get_route_traffic(int ret, route_traffic_res_t r);

    /**
     * rank_route_traffic and del_route_traffic carry only the tag-0 int, so their callbacks take
     * no struct.
     */
    public abstract void callback_rank_route_traffic(int ret);

    public abstract void callback_sub_route(int ret, sub_route_res_t r);

    public abstract void callback_mod_sub(int ret, mod_sub_res_t r);

    public abstract void callback_sub_route_sw(int ret, sub_route_res_t r);

    public abstract void callback_mod_route_alarm(int ret, route_alarm_res_t r);

    public abstract void callback_del_route_traffic(int ret);

    public abstract void callback_get_route_time(int ret, route_time_res_t r);

    /**
     * Exception callbacks get the nonzero iRet from the response packet; no body is decoded for
     * them.
     */
    public abstract void callback_get_inc_route_exception(int ret);

    public abstract void callback_get_all_route_exception(int ret);

    public abstract void callback_get_route_traffic_exception(int ret);

    public abstract void callback_rank_route_traffic_exception(int ret);

    public abstract void callback_sub_route_exception(int ret);

    public abstract void callback_mod_sub_exception(int ret);

    public abstract void callback_sub_route_sw_exception(int ret);

    public abstract void callback_mod_route_alarm_exception(int ret);

    public abstract void callback_del_route_traffic_exception(int ret);

    public abstract void callback_get_route_time_exception(int ret);

    public SubscribeRouteServantPrxCallback()
    {
        // The names must stay in ascending order because _onDispatch binary-searches them, and
        // each switch case number is a position in this array: "get_route_time" sits at index 3
        // and is handled by case 3. Inserting a name shifts every case after it.
        __ixladex__SubscribeRouteServant_all = (new String[] {
            "del_route_traffic", "get_all_route", "get_inc_route", "get_route_time", "get_route_traffic", "mod_route_alarm", "mod_sub", "rank_route_traffic", "sub_route", "sub_route_sw"
        });
        sServerEncoding = "GBK";
    }

    @Override
    public final int _onDispatch(String packetType, ResponsePacket resp)
    {
        // An unknown name such as "foo" gives a negative index, so dispatch returns -1 without
        // calling any callback.
        int _idx = Arrays.binarySearch(__ixladex__SubscribeRouteServant_all, packetType);
        // The upper bound 10 equals the array length and must change with it.
        if(_idx < 0 || _idx >= 10)
            return -1;
        switch(_idx)
        {
        case 0:
        {
            // A nonzero packet code skips decoding; the exception callback gets the code and the
            // same value is returned to the caller.
            if(resp.iRet != 0)
            {
                callback_del_route_traffic_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            // Reads the required int at tag 0 with 0 as the default; it is the service's reply
            // value, separate from the packet-level iRet.
            int _ret = _is.read(0, 0, true);
            callback_del_route_traffic(_ret);
            break;
        }
        case 1:
        {
            if(resp.iRet != 0)
            {
                callback_get_all_route_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            // A fresh instance serves as the template the stream fills. The object returned by
            // read, read from required tag 3, is what reaches the callback.
            all_route_res_t all_route_resp = new all_route_res_t();
            all_route_resp = (all_route_res_t)_is.read(all_route_resp, 3, true);
            callback_get_all_route(_ret, all_route_resp);
            break;
        }
        case 2:
        {
            if(resp.iRet != 0)
            {
                callback_get_inc_route_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            inc_route_res_t inc_route_resp = new inc_route_res_t();
            inc_route_resp = (inc_route_res_t)_is.read(inc_route_resp, 3, true);
            callback_get_inc_route(_ret, inc_route_resp);
            break;
        }
        case 3:
        {
            if(resp.iRet != 0)
            {
                callback_get_route_time_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            route_time_res_t route_time_resp = new route_time_res_t();
            // get_route_time stores its struct at tag 2, whereas the other struct-bearing
            // operations use tag 3.
            route_time_resp = (route_time_res_t)_is.read(route_time_resp, 2, true);
            callback_get_route_time(_ret, route_time_resp);
            break;
        }
        case 4:
        {
            if(resp.iRet != 0)
            {
                callback_get_route_traffic_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            route_traffic_res_t route_traffic_resp = new route_traffic_res_t();
            route_traffic_resp = (route_traffic_res_t)_is.read(route_traffic_resp, 3, true);
            callback_get_route_traffic(_ret, route_traffic_resp);
            break;
        }
        case 5:
        {
            if(resp.iRet != 0)
            {
                callback_mod_route_alarm_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            route_alarm_res_t mod_route_alarm_resp = new route_alarm_res_t();
            mod_route_alarm_resp = (route_alarm_res_t)_is.read(mod_route_alarm_resp, 3, true);
            callback_mod_route_alarm(_ret, mod_route_alarm_resp);
            break;
        }
        case 6:
        {
            if(resp.iRet != 0)
            {
                callback_mod_sub_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            mod_sub_res_t mod_sub_resp = new mod_sub_res_t();
            mod_sub_resp = (mod_sub_res_t)_is.read(mod_sub_resp, 3, true);
            callback_mod_sub(_ret, mod_sub_resp);
            break;
        }
        case 7:
        {
            if(resp.iRet != 0)
            {
                callback_rank_route_traffic_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            // No struct follows tag 0 here, so only the int is passed on.
            callback_rank_route_traffic(_ret);
            break;
        }
        case 8:
        {
            if(resp.iRet != 0)
            {
                callback_sub_route_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            sub_route_res_t sub_route_resp = new sub_route_res_t();
            sub_route_resp = (sub_route_res_t)_is.read(sub_route_resp, 3, true);
            callback_sub_route(_ret, sub_route_resp);
            break;
        }
        case 9:
        {
            if(resp.iRet != 0)
            {
                callback_sub_route_sw_exception(resp.iRet);
                return resp.iRet;
            }
            JceInputStream _is = new JceInputStream(resp.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            // sub_route_sw decodes the same sub_route_res_t type as sub_route but reports through
            // its own callback.
            sub_route_res_t sub_route_sw_resp = new sub_route_res_t();
            sub_route_sw_resp = (sub_route_res_t)_is.read(sub_route_sw_resp, 3, true);
            callback_sub_route_sw(_ret, sub_route_sw_resp);
            break;
        }
        // Unreachable, because the range check above already rejects indexes outside 0 to 9.
        default:
            break;
        }
        // A decoded reply returns 0 whatever the tag-0 value was; that value reaches the
        // application only through the callback.
        return 0;
    }

    /**
     * The sorted operation-name table that _onDispatch searches; the constructor fills it.
     */
    protected String __ixladex__SubscribeRouteServant_all[];
    /**
     * The charset name given to each JceInputStream before decoding a response body.
     */
    protected String sServerEncoding;
}
