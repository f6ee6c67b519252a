/*
 * Decodes replies to the asynchronous subscription calls and routes each to a typed handler
 * supplied by a subclass. _onDispatch looks the function name up in a sorted name table, and the
 * position found selects a switch case. A nonzero response.iRet goes to that operation's
 * _exception handler. Otherwise the reply buffer is decoded with the configured charset into an
 * int code from tag 0 and a reply struct from tag 3 (tag 2 for get_route_time), and both go to the
 * success handler. The charset field is the only mutable state the dispatch reads.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class SubscribeServantPrxCallback extends ServantProxyCallback
{
    /**
     * Must stay in ascending String order, because _onDispatch searches it with
     * Arrays.binarySearch. Each name's index is also its case label, for example get_route_time at
     * 6 and upgrade_sub at 14. Inserting a name therefore means renumbering every later case.
     */
    protected String __ixladex__SubscribeServant_all[] = new String[] {"add_sub", "add_sub_point", "del_old_sub", "del_sub", "del_sub_point", "get_all_sub", "get_route_time", "get_sub_point", "get_sub_traffic", "get_sub_traffics", "merge_all", "mod_sub", "mod_sub_point", "upgrade", "upgrade_sub"};
    /**
     * Charset handed to each JceInputStream before decoding. It defaults to GBK and is read afresh
     * on every dispatch, so a change affects only replies decoded afterwards.
     */
    protected String sServerEncoding = "GBK";

    /**
     * Replaces the decoding charset for later dispatches on this instance; the name is not checked
     * and the result is always 0.
     */
    public int setServerEncoding(String se) {
        sServerEncoding = se;
        return 0;
    }

    /**
     * Success handler. ret is the int decoded from tag 0, and tAddRes is the struct from tag 3. It
     * is called only when response.iRet is 0.
     */
    public abstract void callback_add_sub(int ret, ixladex.add_subr_res_t tAddRes);
    /**
     * Failure handler. It receives the nonzero response.iRet, and no part of the reply buffer has
     * been decoded when it runs.
     */
    public abstract void callback_add_sub_exception(int ret);

    /**
     * Like most handlers below, it receives a common_sub_res_t. Only add_sub, get_all_sub,
     * get_route_time, get_sub_point, get_sub_traffic and get_sub_traffics get their own reply
     * types.
     */
    public abstract void callback_add_sub_point(int ret, ixladex.common_sub_res_t tAddRes);
    public abstract void callback_add_sub_point_exception(int ret);

    public abstract void callback_del_old_sub(int ret, ixladex.common_sub_res_t tDelRes);
    public abstract void callback_del_old_sub_exception(int ret);

    public abstract void callback_del_sub(int ret, ixladex.common_sub_res_t tDelSubRes);
    public abstract void callback_del_sub_exception(int ret);

    public abstract void callback_del_sub_point(int ret, ixladex.common_sub_res_t tDelInfo);
    public abstract void callback_del_sub_point_exception(int ret);

    public abstract void callback_get_all_sub(int ret, ixladex.all_sub_res_t tAllSubRes);
    public abstract void callback_get_all_sub_exception(int ret);

    /**
     * Receives the struct read from tag 2, whereas every other success handler gets one read from
     * tag 3.
     */
    public abstract void callback_get_route_time(int ret, ixladex.sub_time_res_t tSub);
    public abstract void callback_get_route_time_exception(int ret);

    public abstract void callback_get_sub_point(int ret, ixladex.all_point_res_t tSubRes);
    public abstract void callback_get_sub_point_exception(int ret);

    public abstract void callback_get_sub_traffic(int ret, ixladex.sub_res_info_t tSubRes);
    public abstract void callback_get_sub_traffic_exception(int ret);

    /**
     * Gets the list reply sub_list_res_t, distinct from the sub_res_info_t passed to
     * callback_get_sub_traffic.
     */
    public abstract void callback_get_sub_traffics(int ret, ixladex.sub_list_res_t tSubRes);
    public abstract void callback_get_sub_traffics_exception(int ret);

    /**
     * merge_all, mod_sub, mod_sub_point, upgrade and upgrade_sub all deliver common_sub_res_t, so
     * subclasses can route them into shared code.
     */
    public abstract void callback_merge_all(int ret, ixladex.common_sub_res_t tMergeRes);
    public abstract void callback_merge_all_exception(int ret);

    public abstract void callback_mod_sub(int ret, ixladex.common_sub_res_t tModRes);
    public abstract void callback_mod_sub_exception(int ret);

    public abstract void callback_mod_sub_point(int ret, ixladex.common_sub_res_t tMergeRes);
    public abstract void callback_mod_sub_point_exception(int ret);

    public abstract void callback_upgrade(int ret, ixladex.common_sub_res_t tUpdateRes);
    public abstract void callback_upgrade_exception(int ret);

    public abstract void callback_upgrade_sub(int ret, ixladex.common_sub_res_t tUpdateRes);
    public abstract void callback_upgrade_sub_exception(int ret);

    /**
     * Declared final, so subclasses customise only the callback_ methods. It returns -1 for an
     * unknown name, the nonzero iRet after calling a failure handler, or 0 after a success
     * handler. A nonzero code decoded into _ret therefore reaches the handler but never this
     * return value.
     */
    @Override
    public final int _onDispatch(String sFuncName, ResponsePacket response)
    {
        int index;
        // A missing name makes binarySearch return a negative insertion point, so a name such as
        // "test" returns -1 and no handler is called. The upper bound keeps the index within cases
        // 0 to 14.
        if((index = Arrays.binarySearch(__ixladex__SubscribeServant_all, sFuncName)) < 0 || index > 14)
        {
            return -1;
        }

        // Case numbers mirror positions in the name table, so the table and the switch must change
        // together.
        switch(index)
        {
        case 0:
            {
                // A nonzero iRet short-circuits: the exception handler runs and the same code is
                // returned, and sBuffer is never read.
                if(response.iRet != 0)
                {
                    this.callback_add_sub_exception(response.iRet);
                    return response.iRet;
                }
                // A fresh stream per response, so no read position carries over between
                // dispatches.
                JceInputStream _is = new JceInputStream(response.sBuffer);
                // Set before any read so that strings inside the reply struct decode with the
                // configured charset.
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                // The initial 0 only selects the int overload of read. Tag 0 holds the operation's
                // own return code, and the true flag marks that field as required.
                _ret = _is.read(_ret, 0, true);

                // An empty struct is passed in to be filled from tag 3 and comes back as the base
                // type, hence the cast. Tags 1 and 2 are skipped here.
                add_subr_res_t tAddRes = (add_subr_res_t) _is.read(new add_subr_res_t(), 3, true);
                // The handler receives both decoded values; whatever it does, this case ends by
                // returning 0 below.
                this.callback_add_sub(_ret, tAddRes);
                break;
            }
        case 1:
            {
                if(response.iRet != 0)
                {
                    this.callback_add_sub_point_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tAddRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_add_sub_point(_ret, tAddRes);
                break;
            }
        case 2:
            {
                if(response.iRet != 0)
                {
                    this.callback_del_old_sub_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tDelRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_del_old_sub(_ret, tDelRes);
                break;
            }
        case 3:
            {
                if(response.iRet != 0)
                {
                    this.callback_del_sub_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tDelSubRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_del_sub(_ret, tDelSubRes);
                break;
            }
        case 4:
            {
                if(response.iRet != 0)
                {
                    this.callback_del_sub_point_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tDelInfo = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_del_sub_point(_ret, tDelInfo);
                break;
            }
        case 5:
            {
                if(response.iRet != 0)
                {
                    this.callback_get_all_sub_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                all_sub_res_t tAllSubRes = (all_sub_res_t) _is.read(new all_sub_res_t(), 3, true);
                this.callback_get_all_sub(_ret, tAllSubRes);
                break;
            }
        case 6:
            {
                if(response.iRet != 0)
                {
                    this.callback_get_route_time_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                // Tag 2 here, where every other case reads tag 3. get_route_time is also the one
                // operation in SubscribeServantPrx without a user_login_t argument.
                sub_time_res_t tSub = (sub_time_res_t) _is.read(new sub_time_res_t(), 2, true);
                this.callback_get_route_time(_ret, tSub);
                break;
            }
        case 7:
            {
                if(response.iRet != 0)
                {
                    this.callback_get_sub_point_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                all_point_res_t tSubRes = (all_point_res_t) _is.read(new all_point_res_t(), 3, true);
                this.callback_get_sub_point(_ret, tSubRes);
                break;
            }
        case 8:
            {
                if(response.iRet != 0)
                {
                    this.callback_get_sub_traffic_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                sub_res_info_t tSubRes = (sub_res_info_t) _is.read(new sub_res_info_t(), 3, true);
                this.callback_get_sub_traffic(_ret, tSubRes);
                break;
            }
        case 9:
            {
                if(response.iRet != 0)
                {
                    this.callback_get_sub_traffics_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                // Decodes the list reply type, not the sub_res_info_t of case 8. The neighbouring
                // names differ only by a trailing s, so their table order also decides which case
                // runs.
                sub_list_res_t tSubRes = (sub_list_res_t) _is.read(new sub_list_res_t(), 3, true);
                this.callback_get_sub_traffics(_ret, tSubRes);
                break;
            }
        case 10:
            {
                if(response.iRet != 0)
                {
                    this.callback_merge_all_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tMergeRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_merge_all(_ret, tMergeRes);
                break;
            }
        case 11:
            {
                if(response.iRet != 0)
                {
                    this.callback_mod_sub_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tModRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_mod_sub(_ret, tModRes);
                break;
            }
        case 12:
            {
                if(response.iRet != 0)
                {
                    this.callback_mod_sub_point_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tMergeRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_mod_sub_point(_ret, tMergeRes);
                break;
            }
        case 13:
            {
                if(response.iRet != 0)
                {
                    this.callback_upgrade_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                common_sub_res_t tUpdateRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_upgrade(_ret, tUpdateRes);
                break;
            }
        case 14:
            {
                if(response.iRet != 0)
                {
                    this.callback_upgrade_sub_exception(response.iRet);
                    return response.iRet;
                }
                JceInputStream _is = new JceInputStream(response.sBuffer);
                _is.setServerEncoding(sServerEncoding);
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);

                // Same decoding as case 13: both upgrade operations deliver a common_sub_res_t
                // from tag 3.
                common_sub_res_t tUpdateRes = (common_sub_res_t) _is.read(new common_sub_res_t(), 3, true);
                this.callback_upgrade_sub(_ret, tUpdateRes);
                break;
            }
        }
        // Reached only after a success handler has run; unknown names and nonzero iRet values
        // return earlier.
        return 0;
    }
}
