/*
 * Client stub for a remote order service with three operations (getOrderResult, getUpkeep and
 * submitOrder), each offered as a blocking call and as a callback call, with and without an
 * explicit context map. A blocking call encodes the login at tag 1, the request at tag 2 and any
 * preset reply at tag 3, sends the buffer through the inherited taf_invoke, then decodes the int
 * code from tag 0 and the reply from tag 3 into the caller's holder. The callback calls encode
 * only tags 1 and 2 and hand the callback to taf_invokeAsync.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

public final class LubaoOrderPrxHelper extends ServantProxy implements LubaoOrderPrx {

    /**
     * Each call reads this when it builds its streams, so a change made through setServerEncoding
     * applies only to calls started after it.
     */
    protected String sServerEncoding = "GBK";

    /**
     * Passes the hash to the base proxy and returns this proxy, so the call can be chained.
     */
    public LubaoOrderPrxHelper taf_hash( int hashCode) {
        super.taf_hash(hashCode);
        return this;
    }

    /**
     * A new empty map on each call, so a context one caller fills never reaches another call.
     */
    public Map __defaultContext() {
        Map context = new HashMap();
        return context;
    }

    /**
     * Always returns 0.
     */
    public int setServerEncoding( String serverEncoding) {
        this.sServerEncoding = serverEncoding;

        return 0;
    }

    public int getOrderResult( user_login_t user_login, get_order_result_req_t req, get_order_result_res_tHolder rsp) {
        return getOrderResult(user_login,req,rsp, __defaultContext());
    }

    /**
     * rsp must not be null, because its value is read before sending, and whatever it held is
     * replaced by the decoded reply.
     */
    public int getOrderResult( user_login_t user_login, get_order_result_req_t req, get_order_result_res_tHolder rsp, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);

        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);

        // A preset reply goes out as optional tag 3. Without one, the request carries only tags 1
        // and 2.
        if(rsp.value != null)
         {
            _os.write(rsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("getOrderResult", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);

        // Tag 0 holds the server's int return code, and both reads pass true to mark the field as
        // required.
        int _ret = _is.read(0, 0, true);
        // The fresh instance is the object the decoder reads into, and the cast result then
        // replaces it in the holder.
        rsp.value = new get_order_result_res_t();
        rsp.value = (get_order_result_res_t) _is.read(rsp.value, 3, true);
        return _ret;
    }
    public void async_getOrderResult(LubaoOrderPrxCallback callback, user_login_t user_login, get_order_result_req_t req) {
        async_getOrderResult(callback,user_login,req, __defaultContext());
    }
    /**
     * There is no holder and no tag 3, and the method returns nothing; the outcome goes to the
     * given callback.
     */
    public void async_getOrderResult(LubaoOrderPrxCallback callback, user_login_t user_login, get_order_result_req_t req, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);
        taf_invokeAsync(callback, "getOrderResult", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

    }

    public int getUpkeep( user_login_t user_login, upkeep_req_t req, upkeep_res_tHolder rsp) {
        return getUpkeep(user_login,req,rsp, __defaultContext());
    }

    /**
     * Same encode, invoke and decode sequence as getOrderResult, using the upkeep types and the
     * function name getUpkeep.
     */
    public int getUpkeep( user_login_t user_login, upkeep_req_t req, upkeep_res_tHolder rsp, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);

        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);

        if(rsp.value != null)
         {
            _os.write(rsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("getUpkeep", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);

        int _ret = _is.read(0, 0, true);
        rsp.value = new upkeep_res_t();
        rsp.value = (upkeep_res_t) _is.read(rsp.value, 3, true);
        return _ret;
    }
    public void async_getUpkeep(LubaoOrderPrxCallback callback, user_login_t user_login, upkeep_req_t req) {
        async_getUpkeep(callback,user_login,req, __defaultContext());
    }
    public void async_getUpkeep(LubaoOrderPrxCallback callback, user_login_t user_login, upkeep_req_t req, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);
        taf_invokeAsync(callback, "getUpkeep", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

    }

    public int submitOrder( user_login_t user_login, submit_order_req_t req, submit_order_res_tHolder rsp) {
        return submitOrder(user_login,req,rsp, __defaultContext());
    }

    /**
     * Same sequence for submitOrder.
     */
    public int submitOrder( user_login_t user_login, submit_order_req_t req, submit_order_res_tHolder rsp, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);

        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);

        if(rsp.value != null)
         {
            _os.write(rsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("submitOrder", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);

        int _ret = _is.read(0, 0, true);
        rsp.value = new submit_order_res_t();
        rsp.value = (submit_order_res_t) _is.read(rsp.value, 3, true);
        return _ret;
    }
    public void async_submitOrder(LubaoOrderPrxCallback callback, user_login_t user_login, submit_order_req_t req) {
        async_submitOrder(callback,user_login,req, __defaultContext());
    }
    public void async_submitOrder(LubaoOrderPrxCallback callback, user_login_t user_login, submit_order_req_t req, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);
        taf_invokeAsync(callback, "submitOrder", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

    }

}
