/*
 * Client-side stub that turns calls on the subscription service interface into remote TAF requests
 * encoded with JCE streams. Each operation comes in four forms: synchronous or asynchronous, each
 * with or without an explicit context map, and the shorter forms only forward a fresh empty
 * context from __defaultContext. A synchronous call writes its inputs at numbered tags and passes
 * the operation name and bytes to taf_invoke. It then decodes a status integer at tag 0, which it
 * returns, and decodes the result struct into the caller's holder. An asynchronous call encodes
 * only the inputs and hands the bytes and the callback to taf_invokeAsync. The only state the
 * methods share is sServerEncoding, which every encode and decode reads.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends the TAF proxy base for transport and implements SubscribeServantPrx, so callers work
 * against the interface. Each method's operation name string and its tag numbers are the whole
 * contract with the remote side, so renaming a method here or reordering its writes changes what
 * is sent, not just the Java API.
 */
public final class SubscribeServantPrxHelper extends ServantProxy implements SubscribeServantPrx
{
    /**
     * Character set applied to both the outgoing and the incoming stream of every call. It starts
     * as GBK, and each call reads it when it builds its streams, so a change made through
     * setServerEncoding affects calls started after the change.
     */
    protected String sServerEncoding = "GBK";

    /**
     * Passes the key to the base proxy and returns this same object under the subclass type. That
     * allows a chain such as prx.taf_hash(k).get_all_sub(...) without a cast back from the base
     * type.
     */
    public SubscribeServantPrxHelper taf_hash(int key)
    {
        super.taf_hash(key);
        return this;
    }

    /**
     * Supplies the context for the overloads that take none. A new empty HashMap is built on each
     * call, so nothing put into one call's context is shared with another call.
     */
    public Map __defaultContext()
    {
        return new HashMap();
    }
    /**
     * Replaces the shared encoding for all later request encoding and reply decoding on this proxy
     * object. The name is stored as given with no check, and the method returns 0 whatever value
     * is passed.
     */
    public int setServerEncoding(String encoding)
    {
        sServerEncoding = encoding;
        return 0;
    }

    /**
     * Same call as the four-argument form, with an empty context.
     */
    public int add_sub(user_login_t req, sub_basic_info_t sub_info, add_subr_res_tHolder res)
    {
        return add_sub(req, sub_info, res, __defaultContext());
    }
    /**
     * Request layout: login at tag 1 and subscription info at tag 2, plus tag 3 only when the
     * holder already carries a value. The reply is read as status at tag 0 and an add_subr_res_t
     * at tag 3; the status is returned and the holder is overwritten with the decoded struct.
     */
    public int add_sub(user_login_t req, sub_basic_info_t sub_info, add_subr_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        // Set before any field is written, so string fields inside req and sub_info are encoded
        // with the proxy's charset and not the stream's own default.
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_info, 2);
        // Example: a holder whose value is null sends only tags 1 and 2. A holder reused from an
        // earlier call sends its old result back as tag 3, and the reply replaces it either way
        // further down.
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        // The written stream buffer becomes the request body for the named operation, and the call
        // yields the reply bytes decoded next. The last map is a new empty one on every call.
        byte[] _sBuffer = taf_invoke("add_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        // The reply must be read with the same charset the request used, or its string fields
        // would decode differently from how they were sent.
        _is.setServerEncoding(sServerEncoding);
        // _ret starts at 0 only so that the int form of read is chosen; the decoded tag 0 replaces
        // it, and the true flag marks that tag as required in the reply.
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        // A fresh instance is given to read as the object to decode into, so whatever the holder
        // held before, including a value just sent as tag 3, is discarded and not merged.
        res.value = new add_subr_res_t();
        res.value = (add_subr_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Asynchronous form with an empty context.
     */
    public void async_add_sub(SubscribeServantPrxCallback callback, user_login_t req, sub_basic_info_t sub_info)
    {
        async_add_sub(callback, req, sub_info, __defaultContext());
    }
    /**
     * Encodes only tags 1 and 2, because there is no holder, so no tag 3 is ever sent here. The
     * method returns nothing, and the reply is handled through the callback passed to the base
     * proxy.
     */
    public void async_add_sub(SubscribeServantPrxCallback callback, user_login_t req, sub_basic_info_t sub_info, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_info, 2);
        taf_invokeAsync(callback, "add_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of the sub-point insert.
     */
    public int add_sub_point(user_login_t req, sub_point_info_t sub_point_info, common_sub_res_tHolder res)
    {
        return add_sub_point(req, sub_point_info, res, __defaultContext());
    }
    /**
     * Same pattern as add_sub, with sub_point_info at tag 2. The reply struct at tag 3 is a
     * common_sub_res_t, the result type shared by most of the write operations below.
     */
    public int add_sub_point(user_login_t req, sub_point_info_t sub_point_info, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_point_info, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("add_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of the asynchronous sub-point insert.
     */
    public void async_add_sub_point(SubscribeServantPrxCallback callback, user_login_t req, sub_point_info_t sub_point_info)
    {
        async_add_sub_point(callback, req, sub_point_info, __defaultContext());
    }
    /**
     * One callback type, SubscribeServantPrxCallback, serves every operation. The operation name
     * string passed next to it is the only value that tells the calls apart.
     */
    public void async_add_sub_point(SubscribeServantPrxCallback callback, user_login_t req, sub_point_info_t sub_point_info, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_point_info, 2);
        taf_invokeAsync(callback, "add_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of del_old_sub.
     */
    public int del_old_sub(user_login_t req, up_old_req_t old_sub_info, common_sub_res_tHolder res)
    {
        return del_old_sub(req, old_sub_info, res, __defaultContext());
    }
    /**
     * Takes the same up_old_req_t input as upgrade and upgrade_sub and is encoded identically.
     * Only the operation name string differs, so a wrong name here would silently run another of
     * those three operations.
     */
    public int del_old_sub(user_login_t req, up_old_req_t old_sub_info, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(old_sub_info, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("del_old_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_del_old_sub.
     */
    public void async_del_old_sub(SubscribeServantPrxCallback callback, user_login_t req, up_old_req_t old_sub_info)
    {
        async_del_old_sub(callback, req, old_sub_info, __defaultContext());
    }
    /**
     * Encodes exactly the bytes async_upgrade and async_upgrade_sub encode for the same input;
     * only the name passed to taf_invokeAsync selects the operation.
     */
    public void async_del_old_sub(SubscribeServantPrxCallback callback, user_login_t req, up_old_req_t old_sub_info, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(old_sub_info, 2);
        taf_invokeAsync(callback, "del_old_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of del_sub.
     */
    public int del_sub(user_login_t req, del_subr_req_t sub_id, common_sub_res_tHolder res)
    {
        return del_sub(req, sub_id, res, __defaultContext());
    }
    /**
     * The del_subr_req_t goes at tag 2 even though the parameter is named sub_id; the tag
     * position, not the Java name, is what the remote side reads.
     */
    public int del_sub(user_login_t req, del_subr_req_t sub_id, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_id, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("del_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_del_sub.
     */
    public void async_del_sub(SubscribeServantPrxCallback callback, user_login_t req, del_subr_req_t sub_id)
    {
        async_del_sub(callback, req, sub_id, __defaultContext());
    }
    /**
     * The asynchronous twin of del_sub, with the same tags 1 and 2 and no holder.
     */
    public void async_del_sub(SubscribeServantPrxCallback callback, user_login_t req, del_subr_req_t sub_id, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_id, 2);
        taf_invokeAsync(callback, "del_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of del_sub_point.
     */
    public int del_sub_point(user_login_t req, sub_point_query_t sub_point_query, common_sub_res_tHolder res)
    {
        return del_sub_point(req, sub_point_query, res, __defaultContext());
    }
    /**
     * Removal is keyed by a sub_point_query_t at tag 2, a different input type from the one
     * add_sub_point sends, and the reply is a common_sub_res_t at tag 3.
     */
    public int del_sub_point(user_login_t req, sub_point_query_t sub_point_query, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_point_query, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("del_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_del_sub_point.
     */
    public void async_del_sub_point(SubscribeServantPrxCallback callback, user_login_t req, sub_point_query_t sub_point_query)
    {
        async_del_sub_point(callback, req, sub_point_query, __defaultContext());
    }
    public void async_del_sub_point(SubscribeServantPrxCallback callback, user_login_t req, sub_point_query_t sub_point_query, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_point_query, 2);
        taf_invokeAsync(callback, "del_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of get_all_sub; the holder here is named r, but it is handled exactly
     * like res elsewhere.
     */
    public int get_all_sub(user_login_t req, all_sub_req_t sub_req, all_sub_res_tHolder r)
    {
        return get_all_sub(req, sub_req, r, __defaultContext());
    }
    /**
     * Listing query: all_sub_req_t at tag 2, with the reply decoded as an all_sub_res_t at tag 3.
     * Its status at tag 0 is returned separately, so callers must check it before trusting the
     * holder's contents.
     */
    public int get_all_sub(user_login_t req, all_sub_req_t sub_req, all_sub_res_tHolder r, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_req, 2);
        if(r.value != null)
        {
            _os.write(r.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_all_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        r.value = new all_sub_res_t();
        r.value = (all_sub_res_t)_is.read(r.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_get_all_sub.
     */
    public void async_get_all_sub(SubscribeServantPrxCallback callback, user_login_t req, all_sub_req_t sub_req)
    {
        async_get_all_sub(callback, req, sub_req, __defaultContext());
    }
    public void async_get_all_sub(SubscribeServantPrxCallback callback, user_login_t req, all_sub_req_t sub_req, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_req, 2);
        taf_invokeAsync(callback, "get_all_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of get_route_time.
     */
    public int get_route_time(sub_time_req_t req, sub_time_res_tHolder res)
    {
        return get_route_time(req, res, __defaultContext());
    }
    /**
     * The only operation without a login argument, so every tag shifts down by one. The request
     * goes at tag 1, an existing holder value at tag 2, and the result is decoded from tag 2
     * instead of 3. Example: a null holder sends tag 1 alone, and the reply holds tag 0 status
     * plus a sub_time_res_t at tag 2.
     */
    public int get_route_time(sub_time_req_t req, sub_time_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        if(res.value != null)
        {
            // Tag 2 here, not 3, because there is only one input before the holder.
            _os.write(res.value, 2);
        }
        byte[] _sBuffer = taf_invoke("get_route_time", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new sub_time_res_t();
        // Reading tag 3 here, as the other operations do, would miss the result, because this
        // reply carries it at tag 2.
        res.value = (sub_time_res_t)_is.read(res.value, 2, true);
        return _ret;
    }
    /**
     * Empty-context form of async_get_route_time.
     */
    public void async_get_route_time(SubscribeServantPrxCallback callback, sub_time_req_t req)
    {
        async_get_route_time(callback, req, __defaultContext());
    }
    /**
     * Encodes a single field at tag 1; there is no login to send.
     */
    public void async_get_route_time(SubscribeServantPrxCallback callback, sub_time_req_t req, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        taf_invokeAsync(callback, "get_route_time", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of get_sub_point.
     */
    public int get_sub_point(user_login_t req, all_point_req_t point_req, all_point_res_tHolder res)
    {
        return get_sub_point(req, point_req, res, __defaultContext());
    }
    /**
     * Point query: all_point_req_t at tag 2, with the result decoded as all_point_res_t at tag 3.
     */
    public int get_sub_point(user_login_t req, all_point_req_t point_req, all_point_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(point_req, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new all_point_res_t();
        res.value = (all_point_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_get_sub_point.
     */
    public void async_get_sub_point(SubscribeServantPrxCallback callback, user_login_t req, all_point_req_t point_req)
    {
        async_get_sub_point(callback, req, point_req, __defaultContext());
    }
    public void async_get_sub_point(SubscribeServantPrxCallback callback, user_login_t req, all_point_req_t point_req, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(point_req, 2);
        taf_invokeAsync(callback, "get_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of get_sub_traffic.
     */
    public int get_sub_traffic(user_login_t req, sub_traffic_req_t sub_traffic, sub_res_info_tHolder res)
    {
        return get_sub_traffic(req, sub_traffic, res, __defaultContext());
    }
    /**
     * Single-item traffic query: sub_traffic_req_t in, with a sub_res_info_t decoded at tag 3.
     */
    public int get_sub_traffic(user_login_t req, sub_traffic_req_t sub_traffic, sub_res_info_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_traffic, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_sub_traffic", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new sub_res_info_t();
        res.value = (sub_res_info_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_get_sub_traffic.
     */
    public void async_get_sub_traffic(SubscribeServantPrxCallback callback, user_login_t req, sub_traffic_req_t sub_traffic)
    {
        async_get_sub_traffic(callback, req, sub_traffic, __defaultContext());
    }
    public void async_get_sub_traffic(SubscribeServantPrxCallback callback, user_login_t req, sub_traffic_req_t sub_traffic, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_traffic, 2);
        taf_invokeAsync(callback, "get_sub_traffic", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of get_sub_traffics.
     */
    public int get_sub_traffics(user_login_t req, sub_list_req_t sub_traffics, sub_list_res_tHolder res)
    {
        return get_sub_traffics(req, sub_traffics, res, __defaultContext());
    }
    /**
     * List variant of the traffic query: sub_list_req_t in, with a sub_list_res_t decoded at tag
     * 3. Despite the similar name, it uses different input and output types from get_sub_traffic.
     */
    public int get_sub_traffics(user_login_t req, sub_list_req_t sub_traffics, sub_list_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_traffics, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_sub_traffics", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new sub_list_res_t();
        res.value = (sub_list_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_get_sub_traffics.
     */
    public void async_get_sub_traffics(SubscribeServantPrxCallback callback, user_login_t req, sub_list_req_t sub_traffics)
    {
        async_get_sub_traffics(callback, req, sub_traffics, __defaultContext());
    }
    public void async_get_sub_traffics(SubscribeServantPrxCallback callback, user_login_t req, sub_list_req_t sub_traffics, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_traffics, 2);
        taf_invokeAsync(callback, "get_sub_traffics", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of merge_all.
     */
    public int merge_all(user_login_t req, merge_req_t merge_req, common_sub_res_tHolder res)
    {
        return merge_all(req, merge_req, res, __defaultContext());
    }
    /**
     * Sends a merge_req_t at tag 2 and decodes the common result type at tag 3.
     */
    public int merge_all(user_login_t req, merge_req_t merge_req, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(merge_req, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("merge_all", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_merge_all.
     */
    public void async_merge_all(SubscribeServantPrxCallback callback, user_login_t req, merge_req_t merge_req)
    {
        async_merge_all(callback, req, merge_req, __defaultContext());
    }
    public void async_merge_all(SubscribeServantPrxCallback callback, user_login_t req, merge_req_t merge_req, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(merge_req, 2);
        taf_invokeAsync(callback, "merge_all", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of mod_sub.
     */
    public int mod_sub(user_login_t req, sub_info_t sub_info, common_sub_res_tHolder res)
    {
        return mod_sub(req, sub_info, res, __defaultContext());
    }
    /**
     * Modification takes a sub_info_t, a different type from the sub_basic_info_t that add_sub
     * sends.
     */
    public int mod_sub(user_login_t req, sub_info_t sub_info, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_info, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("mod_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_mod_sub.
     */
    public void async_mod_sub(SubscribeServantPrxCallback callback, user_login_t req, sub_info_t sub_info)
    {
        async_mod_sub(callback, req, sub_info, __defaultContext());
    }
    public void async_mod_sub(SubscribeServantPrxCallback callback, user_login_t req, sub_info_t sub_info, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(sub_info, 2);
        taf_invokeAsync(callback, "mod_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of mod_sub_point.
     */
    public int mod_sub_point(user_login_t req, mod_sub_point_req_t mod_sub_point_req, common_sub_res_tHolder res)
    {
        return mod_sub_point(req, mod_sub_point_req, res, __defaultContext());
    }
    /**
     * Sends a mod_sub_point_req_t at tag 2 and decodes common_sub_res_t at tag 3.
     */
    public int mod_sub_point(user_login_t req, mod_sub_point_req_t mod_sub_point_req, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(mod_sub_point_req, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("mod_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_mod_sub_point.
     */
    public void async_mod_sub_point(SubscribeServantPrxCallback callback, user_login_t req, mod_sub_point_req_t mod_sub_point_req)
    {
        async_mod_sub_point(callback, req, mod_sub_point_req, __defaultContext());
    }
    public void async_mod_sub_point(SubscribeServantPrxCallback callback, user_login_t req, mod_sub_point_req_t mod_sub_point_req, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(mod_sub_point_req, 2);
        taf_invokeAsync(callback, "mod_sub_point", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of upgrade.
     */
    public int upgrade(user_login_t req, up_old_req_t old_sub_info, common_sub_res_tHolder res)
    {
        return upgrade(req, old_sub_info, res, __defaultContext());
    }
    /**
     * Byte-for-byte the same request as del_old_sub and upgrade_sub for equal inputs; only the
     * operation name "upgrade" differs.
     */
    public int upgrade(user_login_t req, up_old_req_t old_sub_info, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(old_sub_info, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("upgrade", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_upgrade.
     */
    public void async_upgrade(SubscribeServantPrxCallback callback, user_login_t req, up_old_req_t old_sub_info)
    {
        async_upgrade(callback, req, old_sub_info, __defaultContext());
    }
    public void async_upgrade(SubscribeServantPrxCallback callback, user_login_t req, up_old_req_t old_sub_info, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(old_sub_info, 2);
        taf_invokeAsync(callback, "upgrade", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
    /**
     * Empty-context form of upgrade_sub.
     */
    public int upgrade_sub(user_login_t req, up_old_req_t old_sub_info, common_sub_res_tHolder res)
    {
        return upgrade_sub(req, old_sub_info, res, __defaultContext());
    }
    /**
     * A third operation on up_old_req_t, told apart from upgrade and del_old_sub solely by its
     * name string.
     */
    public int upgrade_sub(user_login_t req, up_old_req_t old_sub_info, common_sub_res_tHolder res, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(old_sub_info, 2);
        if(res.value != null)
        {
            _os.write(res.value, 3);
        }
        byte[] _sBuffer = taf_invoke("upgrade_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);
        int _ret = 0;
        _ret = (int) _is.read(_ret, 0, true);
        res.value = new common_sub_res_t();
        res.value = (common_sub_res_t)_is.read(res.value, 3, true);
        return _ret;
    }
    /**
     * Empty-context form of async_upgrade_sub.
     */
    public void async_upgrade_sub(SubscribeServantPrxCallback callback, user_login_t req, up_old_req_t old_sub_info)
    {
        async_upgrade_sub(callback, req, old_sub_info, __defaultContext());
    }
    /**
     * Like every asynchronous form in this class, it writes only the inputs and leaves the status
     * and result to the callback.
     */
    public void async_upgrade_sub(SubscribeServantPrxCallback callback, user_login_t req, up_old_req_t old_sub_info, Map _ctx) 
    {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(req, 1);
        _os.write(old_sub_info, 2);
        taf_invokeAsync(callback, "upgrade_sub", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), _ctx, new HashMap());
    }
}
