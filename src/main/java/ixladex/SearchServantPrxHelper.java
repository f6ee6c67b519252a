/*
 * Client-side proxy for a remote search service. Each operation has a blocking form that returns
 * an int status code and fills an output holder, and an asynchronous form that hands the reply to
 * a SearchServantPrxCallback. Each method encodes its arguments as tagged fields on a JCE output
 * stream that uses the shared encoding in sServerEncoding, and passes the bytes to the inherited
 * taf_invoke or taf_invokeAsync under the operation's name. Blocking calls then decode the reply:
 * the status code is read from tag 0 and the result from tag 3. Every overload without a ctx
 * argument delegates with a fresh empty context map from __defaultContext.
 */
package ixladex;

public final class SearchServantPrxHelper extends com.qq.taf.proxy.ServantProxy implements SearchServantPrx {

    /**
     * Character encoding applied to every stream this proxy builds, for requests and replies
     * alike. All methods read this one field at call time, so a change through setServerEncoding
     * affects only calls that build their streams afterwards.
     */
    protected String sServerEncoding = "GBK";

    /**
     * Passes the hash code to the inherited taf_hash and returns this same proxy, so the call can
     * be chained, for example prx.taf_hash(42).get_poi_list(...), without a cast back to this
     * type.
     */
    public ixladex.SearchServantPrxHelper taf_hash(int sHashCode) {
        super.taf_hash(sHashCode);
        return this;
    }

    /**
     * A new map is built on each call, so no two calls share a context object, and a caller that
     * changes one map cannot affect later default-context calls.
     */
    public java.util.Map __defaultContext() {
        return new java.util.HashMap();
    }

    /**
     * Always returns 0 and does no validation; the string is used as given by every stream set up
     * later.
     */
    public int setServerEncoding(String se) {
        sServerEncoding = se;
        return 0;
    }

    /**
     * Blocking call with the default context; see the ctx overload for the encoding and decoding
     * steps.
     */
    public int get_global_poi_search(user_login_t tId, get_global_poi_search_req_t tReq, get_global_poi_search_res_tHolder tRsp) {
        return this.get_global_poi_search(tId, tReq, tRsp, this.__defaultContext());
    }

    /**
     * Request layout: user identity at tag 1, request at tag 2 and, only when the holder already
     * holds a value, that value at tag 3. The reply must carry an int at tag 0, which is returned
     * as the status, and the response at tag 3, which replaces the holder's content.
     */
    public int get_global_poi_search(user_login_t tId, get_global_poi_search_req_t tReq, get_global_poi_search_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // A null holder value is skipped rather than written, so a caller can pass an empty
        // holder; the holder itself must not be null or this dereference fails.
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        // A fresh empty map fills the last argument on each call, and the encoded bytes are copied
        // out of the stream's buffer into an array before they are sent.
        byte[] _sBuffer = taf_invoke("get_global_poi_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        // The true flag marks tag 0 as required, and 0 is the default value for the read.
        int _ret = _is.read(0, 0, true);
        // The new empty object acts as the template that tells the stream which type to decode at
        // tag 3; the required flag means a reply without tag 3 does not leave the holder with this
        // blank object.
        tRsp.value = new get_global_poi_search_res_t();
        tRsp.value = (get_global_poi_search_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    /**
     * Asynchronous form with the default context; nothing is returned here, and the result goes to
     * the callback.
     */
    public void async_get_global_poi_search(SearchServantPrxCallback callback, user_login_t tId, get_global_poi_search_req_t tReq) {
        this.async_get_global_poi_search(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Unlike the blocking form, only tags 1 and 2 are written, because there is no holder to send
     * at tag 3.
     */
    public void async_get_global_poi_search(SearchServantPrxCallback callback, user_login_t tId, get_global_poi_search_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // Returns without waiting for a reply; decoding the reply and any status code is left to
        // the callback path.
        taf_invokeAsync(callback, "get_global_poi_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking navigation bound search; same flow as get_global_poi_search with the nav_bound
     * request and response types.
     */
    public int get_nav_bound_search(user_login_t tId, get_nav_bound_search_req_t tReq, get_nav_bound_search_res_tHolder tRsp) {
        return this.get_nav_bound_search(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_nav_bound_search(user_login_t tId, get_nav_bound_search_req_t tReq, get_nav_bound_search_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // Skipping the write when the value is null keeps the request to tags 1 and 2, for example
        // for a new get_nav_bound_search_res_tHolder whose value was never set.
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_nav_bound_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        // The status code comes from the reply, not from the transport, so callers must check it
        // as well as handle exceptions from taf_invoke.
        int _ret = _is.read(0, 0, true);
        tRsp.value = new get_nav_bound_search_res_t();
        tRsp.value = (get_nav_bound_search_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_nav_bound_search(SearchServantPrxCallback callback, user_login_t tId, get_nav_bound_search_req_t tReq) {
        this.async_get_nav_bound_search(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Same two-field request as the blocking form minus the optional tag 3, sent under the name
     * get_nav_bound_search.
     */
    public void async_get_nav_bound_search(SearchServantPrxCallback callback, user_login_t tId, get_nav_bound_search_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_nav_bound_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking nav POI search with the default context.
     */
    public int get_nav_poi_search(user_login_t tId, get_nav_poi_search_req_t tReq, get_nav_poi_search_res_tHolder tRsp) {
        return this.get_nav_poi_search(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_nav_poi_search(user_login_t tId, get_nav_poi_search_req_t tReq, get_nav_poi_search_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // Example: with tRsp.value null, the stream holds only tag 1 (tId) and tag 2 (tReq); on
        // return, tRsp.value holds the decoded tag-3 object and the method returns the tag-0 int.
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_nav_poi_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        tRsp.value = new get_nav_poi_search_res_t();
        tRsp.value = (get_nav_poi_search_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_nav_poi_search(SearchServantPrxCallback callback, user_login_t tId, get_nav_poi_search_req_t tReq) {
        this.async_get_nav_poi_search(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Asynchronous nav POI search; the operation name string must match the blocking form's so the
     * callback receives the same reply.
     */
    public void async_get_nav_poi_search(SearchServantPrxCallback callback, user_login_t tId, get_nav_poi_search_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_nav_poi_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking call for the dt operation, using the sps_dt request and response types.
     */
    public int get_poi_dt(user_login_t tId, sps_dt_req_t tReq, sps_dt_res_tHolder tRsp) {
        return this.get_poi_dt(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_poi_dt(user_login_t tId, sps_dt_req_t tReq, sps_dt_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // The holder's existing value is sent as input at tag 3 if present, and is overwritten by
        // the decoded reply either way.
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_poi_dt", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        tRsp.value = new sps_dt_res_t();
        tRsp.value = (sps_dt_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_poi_dt(SearchServantPrxCallback callback, user_login_t tId, sps_dt_req_t tReq) {
        this.async_get_poi_dt(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Asynchronous dt call; tRsp has no counterpart here.
     */
    public void async_get_poi_dt(SearchServantPrxCallback callback, user_login_t tId, sps_dt_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_poi_dt", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking POI list query with the default context.
     */
    public int get_poi_list(user_login_t tId, sps_poi_req_t tReq, sps_poi_res_tHolder tRsp) {
        return this.get_poi_list(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_poi_list(user_login_t tId, sps_poi_req_t tReq, sps_poi_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // Same optional tag-3 write as the other blocking calls; tags 1, 2 and 3 must match the
        // server's field numbering for get_poi_list.
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_poi_list", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        tRsp.value = new sps_poi_res_t();
        // The cast is needed because read returns the template's general type; a reply at tag 3 of
        // any other struct type would not decode into sps_poi_res_t.
        tRsp.value = (sps_poi_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_poi_list(SearchServantPrxCallback callback, user_login_t tId, sps_poi_req_t tReq) {
        this.async_get_poi_list(callback, tId, tReq, this.__defaultContext());
    }

    public void async_get_poi_list(SearchServantPrxCallback callback, user_login_t tId, sps_poi_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_poi_list", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking call for the rn operation with the default context.
     */
    public int get_poi_rn(user_login_t tId, sps_rn_req_t tReq, sps_rn_res_tHolder tRsp) {
        return this.get_poi_rn(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_poi_rn(user_login_t tId, sps_rn_req_t tReq, sps_rn_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        // The operation name passed here selects the remote method; it must be spelled exactly as
        // on the server.
        byte[] _sBuffer = taf_invoke("get_poi_rn", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        tRsp.value = new sps_rn_res_t();
        tRsp.value = (sps_rn_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_poi_rn(SearchServantPrxCallback callback, user_login_t tId, sps_rn_req_t tReq) {
        this.async_get_poi_rn(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Asynchronous rn call; the request carries only tags 1 and 2.
     */
    public void async_get_poi_rn(SearchServantPrxCallback callback, user_login_t tId, sps_rn_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_poi_rn", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking snsnav call with the default context.
     */
    public int get_poi_snsnav(user_login_t tId, sps_snsnav_req_t tReq, sps_snsnav_res_tHolder tRsp) {
        return this.get_poi_snsnav(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_poi_snsnav(user_login_t tId, sps_snsnav_req_t tReq, sps_snsnav_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_poi_snsnav", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // Decoding into a fresh object means any content the caller put in the holder before the
        // call is not kept.
        tRsp.value = new sps_snsnav_res_t();
        tRsp.value = (sps_snsnav_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_poi_snsnav(SearchServantPrxCallback callback, user_login_t tId, sps_snsnav_req_t tReq) {
        this.async_get_poi_snsnav(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Asynchronous snsnav call, sent under the name get_poi_snsnav.
     */
    public void async_get_poi_snsnav(SearchServantPrxCallback callback, user_login_t tId, sps_snsnav_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_poi_snsnav", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking route search with the default context.
     */
    public int get_route_search(user_login_t tId, get_route_search_req_t tReq, get_route_search_res_tHolder tRsp) {
        return this.get_route_search(tId, tReq, tRsp, this.__defaultContext());
    }

    public int get_route_search(user_login_t tId, get_route_search_req_t tReq, get_route_search_res_tHolder tRsp, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        // Tag numbers are fixed at 1, 2 and 3 for every search operation in this proxy, so only
        // the operation name and the types differ between them.
        if (null != tRsp.value) {
            _os.write(tRsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_route_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        tRsp.value = new get_route_search_res_t();
        tRsp.value = (get_route_search_res_t) _is.read(tRsp.value, 3, true);
        return _ret;
    }

    public void async_get_route_search(SearchServantPrxCallback callback, user_login_t tId, get_route_search_req_t tReq) {
        this.async_get_route_search(callback, tId, tReq, this.__defaultContext());
    }

    /**
     * Asynchronous route search; the same callback type serves every operation here, so the
     * callback must tell the replies apart.
     */
    public void async_get_route_search(SearchServantPrxCallback callback, user_login_t tId, get_route_search_req_t tReq, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        _os.write(tId, 1);
        _os.write(tReq, 2);
        taf_invokeAsync(callback, "get_route_search", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

    /**
     * Blocking test call; the string holder is both input and output.
     */
    public int test(com.qq.taf.holder.JceStringHolder strname) {
        return this.test(strname, this.__defaultContext());
    }

    public int test(com.qq.taf.holder.JceStringHolder strname, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        // A null string is not written, so the request may be empty; a non-null one goes at tag 1.
        if (null != strname.value) {
            _os.write(strname.value, 1);
        }
        byte[] _sBuffer = taf_invoke("test", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
        com.qq.taf.jce.JceInputStream _is = new com.qq.taf.jce.JceInputStream(_sBuffer);
        _is.setServerEncoding(this.sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // Setting an empty string gives the read a String template; the required tag-1 read then
        // replaces it with the reply's string.
        strname.value = "";
        strname.value = _is.read(strname.value, 1, true);
        return _ret;
    }

    public void async_test(SearchServantPrxCallback callback) {
        this.async_test(callback, this.__defaultContext());
    }

    /**
     * Sends an empty request body, since there is no string argument in the asynchronous form, and
     * returns at once.
     */
    public void async_test(SearchServantPrxCallback callback, java.util.Map ctx) {
        com.qq.taf.jce.JceOutputStream _os = new com.qq.taf.jce.JceOutputStream(0);
        _os.setServerEncoding(this.sServerEncoding);
        taf_invokeAsync(callback, "test", com.qq.taf.jce.JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new java.util.HashMap());
    }

}
