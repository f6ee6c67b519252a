/*
 * Client stub for the subscribe-route servant. Each remote operation has four overloads: blocking
 * or asynchronous, each with or without a context map. The forms without a context call the ones
 * that take one, passing a fresh empty map from __defaultContext. The blocking path writes the
 * arguments into numbered Jce tags, waits on taf_invoke, reads an int status from tag 0 and, where
 * a holder is given, puts a freshly decoded response struct into it. The asynchronous path writes
 * the same tags but hands the reply to a callback through taf_invokeAsync. Every stream either
 * path builds reads the shared sServerEncoding field.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes connection handling, taf_invoke and taf_invokeAsync from ServantProxy. This class only
 * adds the encoding before those calls and the decoding after them.
 */
public final class SubscribeRouteServantPrxHelper
	extends ServantProxy implements SubscribeRouteServantPrx
{
	/**
	 * Encoding set on every JceOutputStream and JceInputStream built below, so strings in both
	 * requests and replies are handled with it. It starts as GBK.
	 */
	protected String sServerEncoding = "GBK";

	/**
	 * Overridden only to narrow the return type. The superclass does the work and this returns the
	 * same proxy, so a call can be chained, as in proxy.taf_hash(h).get_all_route(...).
	 */
	@Override
	public SubscribeRouteServantPrxHelper taf_hash(int hashcode){
		super.taf_hash(hashcode);
		return this;
	}

    /**
     * Supplies the context for the short overloads. A new map per call keeps context entries from
     * carrying over from one request to the next.
     */
    @SuppressWarnings("rawtypes")
    public Map __defaultContext()
    {
        return new HashMap();
    }

	/**
	 * Only streams created after this assignment see the new encoding; a call that has already
	 * configured its streams keeps the old value. The method always returns 0.
	 */
	public int setServerEncoding(String encoding) {
		sServerEncoding = encoding;
		return 0;
	}


	/**
	 * Same request as the three-argument overload below, with an empty context.
	 */
	@Override
	public int del_route_traffic(user_login_t user_login, route_traffic_req_t del_route_traffic_req){
		return del_route_traffic(user_login, del_route_traffic_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int del_route_traffic(user_login_t user_login, route_traffic_req_t del_route_traffic_req, Map __ctx)
	{
		// The tag numbers are the wire layout: user_login is written at tag 1 and the request at
		// tag 2. Fields are matched by tag, so renumbering either side breaks compatibility with
		// the server.
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(del_route_traffic_req, 2);
		// Blocks until the reply bytes arrive. The operation-name string selects the remote
		// method, and the extra HashMap is a separate per-call map, apart from the caller's
		// context.
		byte[] _returnValue_byte = taf_invoke("del_route_traffic",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		// The reply stream gets the same encoding as the request stream, so strings decode the way
		// they were encoded.
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		// Tag 0 is the whole result, because this operation has no out-parameter. The second 0 is
		// the fallback value, and true marks the field as required.
		_ret = (int) _is.read(0, 0, true);
		return _ret;
	}

	@Override
	public void async_del_route_traffic(SubscribeRouteServantPrxCallback callback,user_login_t user_login, route_traffic_req_t del_route_traffic_req){
		async_del_route_traffic(callback, user_login, del_route_traffic_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_del_route_traffic(SubscribeRouteServantPrxCallback callback,user_login_t user_login, route_traffic_req_t del_route_traffic_req, Map __ctx)
	{
		// Encodes the same way as the blocking form, but the caller does not wait. The reply,
		// including its status, is delivered to callback instead of being returned.
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(del_route_traffic_req, 2);
		taf_invokeAsync(callback, "del_route_traffic", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int get_all_route(user_login_t user_login, all_route_req_t all_route_req, all_route_res_tHolder all_route_res){
		return get_all_route(user_login, all_route_req,all_route_res, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int get_all_route(user_login_t user_login, all_route_req_t all_route_req, all_route_res_tHolder all_route_res, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(all_route_req, 2);
		// An existing holder value is also sent at tag 3 next to the request. With a null value
		// only tags 1 and 2 are written; for example, a holder created with no value gives a
		// two-field request.
		if(null != all_route_res.value)
		{
		_os.write(all_route_res.value, 3);

		}
		byte[] _returnValue_byte = taf_invoke("get_all_route",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		// The holder gets a new object before decoding, so the caller's earlier all_route_res_t is
		// not updated in place, and any other reference to it will not see the reply. Tag 3 is
		// required in the reply.
		all_route_res.value = new all_route_res_t();
		all_route_res.value = (all_route_res_t) _is.read(all_route_res.value, 3, true);
		return _ret;
	}

	@Override
	public void async_get_all_route(SubscribeRouteServantPrxCallback callback,user_login_t user_login, all_route_req_t all_route_req){
		async_get_all_route(callback, user_login, all_route_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_get_all_route(SubscribeRouteServantPrxCallback callback,user_login_t user_login, all_route_req_t all_route_req, Map __ctx)
	{
		// The async form takes no holder, so nothing is written at tag 3. The decoded response
		// goes to the callback rather than to an out-parameter.
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(all_route_req, 2);
		taf_invokeAsync(callback, "get_all_route", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int get_inc_route(user_login_t user_login, inc_route_req_t inc_route_req, inc_route_res_tHolder inc_route_res){
		return get_inc_route(user_login, inc_route_req,inc_route_res, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int get_inc_route(user_login_t user_login, inc_route_req_t inc_route_req, inc_route_res_tHolder inc_route_res, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(inc_route_req, 2);
		// Same out-parameter pattern as get_all_route: an existing inc_route_res value goes to the
		// server at tag 3, and a null value just leaves that tag out.
		if(null != inc_route_res.value)
		{
		_os.write(inc_route_res.value, 3);

		}
		byte[] _returnValue_byte = taf_invoke("get_inc_route",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		// The holder's value is replaced rather than filled. If decoding tag 3 on the next line
		// fails, the holder is left with this empty object, not with its earlier value.
		inc_route_res.value = new inc_route_res_t();
		inc_route_res.value = (inc_route_res_t) _is.read(inc_route_res.value, 3, true);
		return _ret;
	}

	@Override
	public void async_get_inc_route(SubscribeRouteServantPrxCallback callback,user_login_t user_login, inc_route_req_t inc_route_req){
		async_get_inc_route(callback, user_login, inc_route_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_get_inc_route(SubscribeRouteServantPrxCallback callback,user_login_t user_login, inc_route_req_t inc_route_req, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(inc_route_req, 2);
		taf_invokeAsync(callback, "get_inc_route", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int get_route_time(route_time_req_t route_time_req, route_time_res_tHolder route_time_res){
		return get_route_time(route_time_req,route_time_res, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int get_route_time(route_time_req_t route_time_req, route_time_res_tHolder route_time_res, Map __ctx)
	{
		// This operation carries no user_login, so the numbering shifts down by one: the request
		// is at tag 1 and the response at tag 2, instead of 2 and 3.
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(route_time_req, 1);
		// A non-null response value is sent at tag 2 here, matching the shifted numbering.
		if(null != route_time_res.value)
		{
		_os.write(route_time_res.value, 2);

		}
		byte[] _returnValue_byte = taf_invoke("get_route_time",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		route_time_res.value = new route_time_res_t();
		// The response is read from tag 2, the same tag it was written to. Reading tag 3, as the
		// other operations do, would not find it.
		route_time_res.value = (route_time_res_t) _is.read(route_time_res.value, 2, true);
		return _ret;
	}

	@Override
	public void async_get_route_time(SubscribeRouteServantPrxCallback callback,route_time_req_t route_time_req){
		async_get_route_time(callback, route_time_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_get_route_time(SubscribeRouteServantPrxCallback callback,route_time_req_t route_time_req, Map __ctx)
	{
		// Only tag 1 is written, because the async form has neither a login nor a holder.
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(route_time_req, 1);
		taf_invokeAsync(callback, "get_route_time", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int get_route_traffic(user_login_t user_login, route_traffic_req_t route_traffic_req, route_traffic_res_tHolder route_traffic_res){
		return get_route_traffic(user_login, route_traffic_req,route_traffic_res, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int get_route_traffic(user_login_t user_login, route_traffic_req_t route_traffic_req, route_traffic_res_tHolder route_traffic_res, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(route_traffic_req, 2);
		// Any existing route_traffic_res value is sent at tag 3; a null value leaves the tag out.
		if(null != route_traffic_res.value)
		{
		_os.write(route_traffic_res.value, 3);

		}
		byte[] _returnValue_byte = taf_invoke("get_route_traffic",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		route_traffic_res.value = new route_traffic_res_t();
		// Tag 3 is marked required. A reply with a valid status at tag 0 but no tag 3 therefore
		// still fails here, after the holder was already emptied on the line above.
		route_traffic_res.value = (route_traffic_res_t) _is.read(route_traffic_res.value, 3, true);
		return _ret;
	}

	@Override
	public void async_get_route_traffic(SubscribeRouteServantPrxCallback callback,user_login_t user_login, route_traffic_req_t route_traffic_req){
		async_get_route_traffic(callback, user_login, route_traffic_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_get_route_traffic(SubscribeRouteServantPrxCallback callback,user_login_t user_login, route_traffic_req_t route_traffic_req, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(route_traffic_req, 2);
		taf_invokeAsync(callback, "get_route_traffic", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int mod_route_alarm(user_login_t user_login, route_alarm_req_t route_alarm_req_t, route_alarm_res_tHolder route_alarm_res_t){
		return mod_route_alarm(user_login, route_alarm_req_t,route_alarm_res_t, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int mod_route_alarm(user_login_t user_login, route_alarm_req_t route_alarm_req_t, route_alarm_res_tHolder route_alarm_res_t, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		// route_alarm_req_t here is the request parameter, not the class of the same name. It goes
		// at tag 2 like the other requests.
		_os.write(route_alarm_req_t, 2);
		if(null != route_alarm_res_t.value)
		{
		_os.write(route_alarm_res_t.value, 3);

		}
		byte[] _returnValue_byte = taf_invoke("mod_route_alarm",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		// route_alarm_res_t.value names the holder parameter, because Java prefers a variable over
		// a type with the same simple name. The new expression and the cast on the next line name
		// the class.
		route_alarm_res_t.value = new route_alarm_res_t();
		route_alarm_res_t.value = (route_alarm_res_t) _is.read(route_alarm_res_t.value, 3, true);
		return _ret;
	}

	@Override
	public void async_mod_route_alarm(SubscribeRouteServantPrxCallback callback,user_login_t user_login, route_alarm_req_t route_alarm_req_t){
		async_mod_route_alarm(callback, user_login, route_alarm_req_t, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_mod_route_alarm(SubscribeRouteServantPrxCallback callback,user_login_t user_login, route_alarm_req_t route_alarm_req_t, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(route_alarm_req_t, 2);
		taf_invokeAsync(callback, "mod_route_alarm", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int mod_sub(user_login_t user_login, mod_sub_req_t mod_sub_req_t, mod_sub_res_tHolder mod_sub_res_t){
		return mod_sub(user_login, mod_sub_req_t,mod_sub_res_t, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int mod_sub(user_login_t user_login, mod_sub_req_t mod_sub_req_t, mod_sub_res_tHolder mod_sub_res_t, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		// As in mod_route_alarm, the parameters share their names with their types, so
		// mod_sub_req_t is the request object written at tag 2.
		_os.write(mod_sub_req_t, 2);
		if(null != mod_sub_res_t.value)
		{
		_os.write(mod_sub_res_t.value, 3);

		}
		byte[] _returnValue_byte = taf_invoke("mod_sub",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		// The holder parameter mod_sub_res_t gets a new instance of the class mod_sub_res_t. The
		// next line fills it from required tag 3 of the reply.
		mod_sub_res_t.value = new mod_sub_res_t();
		mod_sub_res_t.value = (mod_sub_res_t) _is.read(mod_sub_res_t.value, 3, true);
		return _ret;
	}

	@Override
	public void async_mod_sub(SubscribeRouteServantPrxCallback callback,user_login_t user_login, mod_sub_req_t mod_sub_req_t){
		async_mod_sub(callback, user_login, mod_sub_req_t, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_mod_sub(SubscribeRouteServantPrxCallback callback,user_login_t user_login, mod_sub_req_t mod_sub_req_t, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(mod_sub_req_t, 2);
		// Only tags 1 and 2 are written, so the server receives no earlier response value on this
		// path.
		taf_invokeAsync(callback, "mod_sub", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int rank_route_traffic(user_login_t user_login, rank_route_traffic_req_t rank_route_traffic_req){
		return rank_route_traffic(user_login, rank_route_traffic_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int rank_route_traffic(user_login_t user_login, rank_route_traffic_req_t rank_route_traffic_req, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		// Like del_route_traffic, there is no out-parameter: only tags 1 and 2 are sent.
		_os.write(rank_route_traffic_req, 2);
		byte[] _returnValue_byte = taf_invoke("rank_route_traffic",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		// The int at tag 0 is the only data taken from the reply.
		_ret = (int) _is.read(0, 0, true);
		return _ret;
	}

	@Override
	public void async_rank_route_traffic(SubscribeRouteServantPrxCallback callback,user_login_t user_login, rank_route_traffic_req_t rank_route_traffic_req){
		async_rank_route_traffic(callback, user_login, rank_route_traffic_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_rank_route_traffic(SubscribeRouteServantPrxCallback callback,user_login_t user_login, rank_route_traffic_req_t rank_route_traffic_req, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(rank_route_traffic_req, 2);
		// The reply for this operation has only a status, so that is all the callback can receive
		// from it.
		taf_invokeAsync(callback, "rank_route_traffic", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int sub_route(user_login_t user_login, sub_route_req_t sub_route_req, sub_route_res_tHolder sub_route_res){
		return sub_route(user_login, sub_route_req,sub_route_res, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int sub_route(user_login_t user_login, sub_route_req_t sub_route_req, sub_route_res_tHolder sub_route_res, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(sub_route_req, 2);
		// An existing sub_route_res value is sent at tag 3 before the call; a null value omits it.
		if(null != sub_route_res.value)
		{
		_os.write(sub_route_res.value, 3);

		}
		byte[] _returnValue_byte = taf_invoke("sub_route",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		sub_route_res.value = new sub_route_res_t();
		// The holder's value is replaced by the struct decoded from required tag 3. The int from
		// tag 0 is returned separately.
		sub_route_res.value = (sub_route_res_t) _is.read(sub_route_res.value, 3, true);
		return _ret;
	}

	@Override
	public void async_sub_route(SubscribeRouteServantPrxCallback callback,user_login_t user_login, sub_route_req_t sub_route_req){
		async_sub_route(callback, user_login, sub_route_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_sub_route(SubscribeRouteServantPrxCallback callback,user_login_t user_login, sub_route_req_t sub_route_req, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(sub_route_req, 2);
		// The callback type is shared by every asynchronous operation in this class, so this name
		// string decides which operation's reply it receives.
		taf_invokeAsync(callback, "sub_route", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}
	@Override
	public int sub_route_sw(user_login_t user_login, sub_route_req_t sub_route_req, sub_route_res_tHolder sub_route_res){
		return sub_route_sw(user_login, sub_route_req,sub_route_res, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public int sub_route_sw(user_login_t user_login, sub_route_req_t sub_route_req, sub_route_res_tHolder sub_route_res, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(sub_route_req, 2);
		if(null != sub_route_res.value)
		{
		_os.write(sub_route_res.value, 3);

		}
		// The arguments, tags and response type match sub_route exactly. The two bodies differ
		// only in this operation name, so the server tells them apart by this string alone.
		byte[] _returnValue_byte = taf_invoke("sub_route_sw",JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
		JceInputStream _is = new JceInputStream(_returnValue_byte);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = (int) _is.read(0, 0, true);
		sub_route_res.value = new sub_route_res_t();
		// As in sub_route, the holder ends up with a new sub_route_res_t decoded from tag 3 of the
		// reply.
		sub_route_res.value = (sub_route_res_t) _is.read(sub_route_res.value, 3, true);
		return _ret;
	}

	@Override
	public void async_sub_route_sw(SubscribeRouteServantPrxCallback callback,user_login_t user_login, sub_route_req_t sub_route_req){
		async_sub_route_sw(callback, user_login, sub_route_req, __defaultContext());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void async_sub_route_sw(SubscribeRouteServantPrxCallback callback,user_login_t user_login, sub_route_req_t sub_route_req, Map __ctx)
	{
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(user_login, 1);
		_os.write(sub_route_req, 2);
		// Dispatched under sub_route_sw, so the callback gets that operation's reply and not
		// sub_route's, even though the arguments are the same.
		taf_invokeAsync(callback, "sub_route_sw", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
	}

}
