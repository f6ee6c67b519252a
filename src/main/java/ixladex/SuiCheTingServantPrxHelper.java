/*
 * Client-side proxy for a remote servant: each operation comes as a blocking call and an async_
 * call, and each has an overload that supplies an empty context map. Blocking calls encode the
 * login struct and request struct into a JCE output stream at tags 1 and 2, plus any value already
 * in the result holder. They send the bytes by operation name through the inherited taf_invoke,
 * then decode an int return code at tag 0 and the result struct into the caller's holder. Async
 * calls encode only the inputs and hand the bytes and the callback to taf_invokeAsync. Every
 * stream on both sides uses the instance's sServerEncoding.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends ServantProxy for the transport methods taf_invoke, taf_invokeAsync and taf_hash, and
 * implements SuiCheTingServantPrx so callers can hold it through that interface.
 */
public final class SuiCheTingServantPrxHelper extends ServantProxy implements SuiCheTingServantPrx {

	/**
	 * Encoding handed to every input and output stream this proxy creates. It defaults to GBK and
	 * is read afresh on each call, so a change made through setServerEncoding affects only calls
	 * started after it.
	 */
	protected String sServerEncoding = "GBK";

	/**
	 * Passes the key to ServantProxy and returns this as the helper's own type, so the call can be
	 * chained straight into an operation, as in prx.taf_hash(42).search(...).
	 */
	@Override
	public SuiCheTingServantPrxHelper taf_hash(int key) {
		super.taf_hash(key);
		return this;
	}

	/**
	 * Builds a new empty map on every call, so the short overloads never pass a shared or
	 * previously modified context to the transport.
	 */
	public Map __defaultContext() {
		return new HashMap();
	}

	/**
	 * Replaces the encoding for later calls on this instance and always returns 0; the name is not
	 * checked here.
	 */
	public int setServerEncoding(String se) {
		sServerEncoding = se;
		return 0;
	}

	/**
	 * Short form that forwards to the context overload with a fresh empty map from
	 * __defaultContext; every other short overload below follows the same pattern.
	 */
	@Override
	public int addFavoriteChannel(user_login_t req, add_favorite_req_t in, add_favorite_res_tHolder out) {
		return addFavoriteChannel(req, in, out, __defaultContext());
	}

	/**
	 * Blocking call in which the holder acts as both input and output: a value already in it is
	 * sent with the request, and it is always replaced by the decoded reply.
	 */
	@Override
	public int addFavoriteChannel(user_login_t req, add_favorite_req_t in, add_favorite_res_tHolder out, Map context) {
		// A new stream for each call keeps bytes from earlier calls out of this request.
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		// Tags fix the wire layout the servant reads: login at 1, request at 2, holder result at
		// 3. Swapping tags would make the other side decode the wrong struct.
		_os.write(req, 1);
		_os.write(in, 2);
		// Skipped when the holder is empty, so a holder whose value is null is accepted; when a
		// value is set, that stale result is encoded at tag 3 alongside the inputs.
		if (out.value != null) {
			_os.write(((add_favorite_res_t) out.value), 3);
		}
		// The encoded bytes are passed through JceUtil.getJceBufArray before they are sent.
		byte[] _sBuffer = _os.toByteArray();
		// Fresh per call and passed to taf_invoke; nothing in this method reads it afterwards.
		Map<String, String> status = new HashMap<String, String>();
		// Sends the request under the operation name and replaces _sBuffer with the reply bytes.
		// The name string must match the servant's operation exactly.
		_sBuffer = taf_invoke("addFavoriteChannel", JceUtil.getJceBufArray(_sBuffer), context, status);

		// The reply is decoded with the same encoding the request was written with.
		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		// The initial 0 only tells read to decode an int. The servant's return code comes from tag
		// 0 and becomes the method's result, so a reply holding 0 at tag 0 makes this call return
		// 0.
		_ret = _is.read(_ret, 0, true);

		// A new instance serves as the type template for read, and the cast stores the struct
		// decoded from tag 3. The caller's earlier value is dropped, not merged.
		out.value = new add_favorite_res_t();
		out.value = (add_favorite_res_t) _is.read(out.value, 3, true);
		// The return code is returned as-is, even when non-zero, and the holder has already been
		// filled by this point either way.
		return _ret;
	}

	/**
	 * Async short form, forwarding with a fresh empty context.
	 */
	@Override
	public void async_addFavoriteChannel(SuiCheTingServantPrxCallback callback, user_login_t req, add_favorite_req_t in) {
		async_addFavoriteChannel(callback, req, in, __defaultContext());
	}

	/**
	 * Async form that encodes only login and request at tags 1 and 2, with no result holder, and
	 * returns nothing; any reply is handled through the callback passed along with the bytes.
	 */
	@Override
	public void async_addFavoriteChannel(SuiCheTingServantPrxCallback callback, user_login_t req, add_favorite_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		// Created per call for taf_invokeAsync; this method keeps no reference to it.
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		// Uses the same operation name as the blocking form, so both forms reach the same servant
		// operation.
		taf_invokeAsync(callback, "addFavoriteChannel", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int delFavoriteChannel(user_login_t req, del_favorite_req_t in, del_favorite_res_tHolder out) {
		return delFavoriteChannel(req, in, out, __defaultContext());
	}

	/**
	 * Same encode, send and decode sequence as addFavoriteChannel, using del_favorite types; a
	 * value already in the holder is again sent at tag 3.
	 */
	@Override
	public int delFavoriteChannel(user_login_t req, del_favorite_req_t in, del_favorite_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((del_favorite_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("delFavoriteChannel", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new del_favorite_res_t();
		out.value = (del_favorite_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_delFavoriteChannel(SuiCheTingServantPrxCallback callback, user_login_t req, del_favorite_req_t in) {
		async_delFavoriteChannel(callback, req, in, __defaultContext());
	}

	/**
	 * Async delete: login at tag 1, request at tag 2, and the reply goes to the callback.
	 */
	@Override
	public void async_delFavoriteChannel(SuiCheTingServantPrxCallback callback, user_login_t req, del_favorite_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "delFavoriteChannel", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getAllCategories(user_login_t req, get_categories_req_t in, get_categories_res_tHolder out) {
		return getAllCategories(req, in, out, __defaultContext());
	}

	/**
	 * Blocking form with login at 1, category request at 2 and result at 3, both outgoing and in
	 * the reply.
	 */
	@Override
	public int getAllCategories(user_login_t req, get_categories_req_t in, get_categories_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((get_categories_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getAllCategories", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_categories_res_t();
		out.value = (get_categories_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_getAllCategories(SuiCheTingServantPrxCallback callback, user_login_t req, get_categories_req_t in) {
		async_getAllCategories(callback, req, in, __defaultContext());
	}

	/**
	 * Async categories request; the holder result tag is not used because only the inputs are
	 * written.
	 */
	@Override
	public void async_getAllCategories(SuiCheTingServantPrxCallback callback, user_login_t req, get_categories_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getAllCategories", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getChannels(user_login_t req, get_channels_req_t in, get_channels_res_tHolder out) {
		return getChannels(req, in, out, __defaultContext());
	}

	/**
	 * Same three-tag layout as the other two-input calls; the reply's channel list struct is read
	 * from tag 3.
	 */
	@Override
	public int getChannels(user_login_t req, get_channels_req_t in, get_channels_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((get_channels_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getChannels", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_channels_res_t();
		out.value = (get_channels_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_getChannels(SuiCheTingServantPrxCallback callback, user_login_t req, get_channels_req_t in) {
		async_getChannels(callback, req, in, __defaultContext());
	}

	/**
	 * Async channel query that writes only tags 1 and 2.
	 */
	@Override
	public void async_getChannels(SuiCheTingServantPrxCallback callback, user_login_t req, get_channels_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getChannels", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getChannelsInfo(user_login_t req, get_channel_info_req_t in, get_channel_info_res_tHolder out) {
		return getChannelsInfo(req, in, out, __defaultContext());
	}

	/**
	 * The operation string is getChannelsInfo, matching the method name, so a rename on either
	 * side would break the call.
	 */
	@Override
	public int getChannelsInfo(user_login_t req, get_channel_info_req_t in, get_channel_info_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((get_channel_info_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getChannelsInfo", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_channel_info_res_t();
		out.value = (get_channel_info_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_getChannelsInfo(SuiCheTingServantPrxCallback callback, user_login_t req, get_channel_info_req_t in) {
		async_getChannelsInfo(callback, req, in, __defaultContext());
	}

	/**
	 * Async info query encoding login and request at tags 1 and 2.
	 */
	@Override
	public void async_getChannelsInfo(SuiCheTingServantPrxCallback callback, user_login_t req, get_channel_info_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getChannelsInfo", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getMyFavoriteChannels(user_login_t req, get_favorite_res_tHolder out) {
		return getMyFavoriteChannels(req, out, __defaultContext());
	}

	/**
	 * With only one input, the result slot moves down to tag 2: login at 1, any existing holder
	 * value at 2, and the reply's struct read from tag 2 rather than 3.
	 */
	@Override
	public int getMyFavoriteChannels(user_login_t req, get_favorite_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		// In the two-input methods tag 2 carries the request struct, but here it carries the
		// holder value.
		if (out.value != null) {
			_os.write(((get_favorite_res_t) out.value), 2);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getMyFavoriteChannels", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_favorite_res_t();
		// Reads tag 2 to match the write above; reading tag 3 here would miss the result.
		out.value = (get_favorite_res_t) _is.read(out.value, 2, true);
		return _ret;
	}

	@Override
	public void async_getMyFavoriteChannels(SuiCheTingServantPrxCallback callback, user_login_t req) {
		async_getMyFavoriteChannels(callback, req, __defaultContext());
	}

	/**
	 * Only the login struct is sent, at tag 1.
	 */
	@Override
	public void async_getMyFavoriteChannels(SuiCheTingServantPrxCallback callback, user_login_t req, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getMyFavoriteChannels", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getMyFavoriteChannelsByPage(user_login_t req, get_favorite_page_req_t in, get_favorite_res_tHolder out) {
		return getMyFavoriteChannelsByPage(req, in, out, __defaultContext());
	}

	/**
	 * Uses the same holder type as getMyFavoriteChannels, but because a page request sits at tag
	 * 2, the result is read from tag 3. The same result type therefore arrives at tag 2 or tag 3
	 * depending on the call.
	 */
	@Override
	public int getMyFavoriteChannelsByPage(user_login_t req, get_favorite_page_req_t in, get_favorite_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((get_favorite_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getMyFavoriteChannelsByPage", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_favorite_res_t();
		// Tag 3 here, compared with tag 2 in getMyFavoriteChannels, for the same
		// get_favorite_res_t type.
		out.value = (get_favorite_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_getMyFavoriteChannelsByPage(SuiCheTingServantPrxCallback callback, user_login_t req, get_favorite_page_req_t in) {
		async_getMyFavoriteChannelsByPage(callback, req, in, __defaultContext());
	}

	/**
	 * Async paged form: login at 1, page request at 2.
	 */
	@Override
	public void async_getMyFavoriteChannelsByPage(SuiCheTingServantPrxCallback callback, user_login_t req, get_favorite_page_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getMyFavoriteChannelsByPage", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getProgramList(user_login_t req, get_program_list_req_t in, get_program_list_res_tHolder out) {
		return getProgramList(req, in, out, __defaultContext());
	}

	/**
	 * Program list query with login at 1, request at 2 and result at 3.
	 */
	@Override
	public int getProgramList(user_login_t req, get_program_list_req_t in, get_program_list_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((get_program_list_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getProgramList", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_program_list_res_t();
		out.value = (get_program_list_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_getProgramList(SuiCheTingServantPrxCallback callback, user_login_t req, get_program_list_req_t in) {
		async_getProgramList(callback, req, in, __defaultContext());
	}

	/**
	 * Async program list query encoding only the two inputs.
	 */
	@Override
	public void async_getProgramList(SuiCheTingServantPrxCallback callback, user_login_t req, get_program_list_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getProgramList", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int getRecommendedChannel(user_login_t req, get_recommends_res_tHolder out) {
		return getRecommendedChannel(req, out, __defaultContext());
	}

	/**
	 * One-input call like getMyFavoriteChannels: login at tag 1 and result at tag 2 in both
	 * directions.
	 */
	@Override
	public int getRecommendedChannel(user_login_t req, get_recommends_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		if (out.value != null) {
			_os.write(((get_recommends_res_t) out.value), 2);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("getRecommendedChannel", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new get_recommends_res_t();
		// Tag 2 matches the optional write of the holder value above.
		out.value = (get_recommends_res_t) _is.read(out.value, 2, true);
		return _ret;
	}

	@Override
	public void async_getRecommendedChannel(SuiCheTingServantPrxCallback callback, user_login_t req) {
		async_getRecommendedChannel(callback, req, __defaultContext());
	}

	/**
	 * Async form that sends only the login struct at tag 1.
	 */
	@Override
	public void async_getRecommendedChannel(SuiCheTingServantPrxCallback callback, user_login_t req, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "getRecommendedChannel", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int merge(user_login_t to, user_login_t from, merge_res_tHolder out) {
		return merge(to, from, out, __defaultContext());
	}

	/**
	 * Both arguments are login structs, so position is the only thing that tells them apart on the
	 * wire: to at tag 1, from at tag 2. Swapping the arguments swaps which struct the servant sees
	 * at each tag.
	 */
	@Override
	public int merge(user_login_t to, user_login_t from, merge_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(to, 1);
		_os.write(from, 2);
		if (out.value != null) {
			_os.write(((merge_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("merge", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new merge_res_t();
		// The result struct comes from tag 3, after the two login tags.
		out.value = (merge_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_merge(SuiCheTingServantPrxCallback callback, user_login_t to, user_login_t from) {
		async_merge(callback, to, from, __defaultContext());
	}

	/**
	 * Async merge keeps the same order, with to at tag 1 and from at tag 2.
	 */
	@Override
	public void async_merge(SuiCheTingServantPrxCallback callback, user_login_t to, user_login_t from, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(to, 1);
		_os.write(from, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "merge", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int queryFavoriteUpdate(user_login_t req, query_update_req_t in, query_update_res_tHolder out) {
		return queryFavoriteUpdate(req, in, out, __defaultContext());
	}

	/**
	 * Update query with login at 1, request at 2 and result at 3; the return code is again taken
	 * from tag 0.
	 */
	@Override
	public int queryFavoriteUpdate(user_login_t req, query_update_req_t in, query_update_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((query_update_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("queryFavoriteUpdate", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new query_update_res_t();
		out.value = (query_update_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_queryFavoriteUpdate(SuiCheTingServantPrxCallback callback, user_login_t req, query_update_req_t in) {
		async_queryFavoriteUpdate(callback, req, in, __defaultContext());
	}

	/**
	 * Async update query that writes only tags 1 and 2.
	 */
	@Override
	public void async_queryFavoriteUpdate(SuiCheTingServantPrxCallback callback, user_login_t req, query_update_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "queryFavoriteUpdate", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int search(user_login_t req, search_req_t in, search_res_tHolder out) {
		return search(req, in, out, __defaultContext());
	}

	/**
	 * Search with login at 1 and search request at 2; the decoded result replaces any value the
	 * holder had.
	 */
	@Override
	public int search(user_login_t req, search_req_t in, search_res_tHolder out, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		if (out.value != null) {
			_os.write(((search_res_t) out.value), 3);
		}
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("search", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		_ret = _is.read(_ret, 0, true);

		out.value = new search_res_t();
		out.value = (search_res_t) _is.read(out.value, 3, true);
		return _ret;
	}

	@Override
	public void async_search(SuiCheTingServantPrxCallback callback, user_login_t req, search_req_t in) {
		async_search(callback, req, in, __defaultContext());
	}

	/**
	 * Async search encoding the two inputs.
	 */
	@Override
	public void async_search(SuiCheTingServantPrxCallback callback, user_login_t req, search_req_t in, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		_os.write(req, 1);
		_os.write(in, 2);
		Map<String, String> status = new HashMap<String, String>();
		byte[] _sBuffer = _os.toByteArray();
		taf_invokeAsync(callback, "search", JceUtil.getJceBufArray(_sBuffer), context, status);
	}

	@Override
	public int test() {
		return test(__defaultContext());
	}

	/**
	 * Sends an empty payload, because nothing is written to the stream, and decodes only the int
	 * return code at tag 0; there is no holder to fill.
	 */
	@Override
	public int test(Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		_sBuffer = taf_invoke("test", JceUtil.getJceBufArray(_sBuffer), context, status);

		JceInputStream _is = new JceInputStream(_sBuffer);
		_is.setServerEncoding(sServerEncoding);
		int _ret = 0;
		// As in the other calls, 0 is just the int template; the value returned is whatever the
		// servant put at tag 0.
		_ret = _is.read(_ret, 0, true);

		return _ret;
	}

	@Override
	public void async_test(SuiCheTingServantPrxCallback callback) {
		async_test(callback, __defaultContext());
	}

	/**
	 * Async test with an empty payload; only the callback learns the outcome.
	 */
	@Override
	public void async_test(SuiCheTingServantPrxCallback callback, Map context) {
		JceOutputStream _os = new JceOutputStream(0);
		_os.setServerEncoding(sServerEncoding);
		byte[] _sBuffer = _os.toByteArray();
		Map<String, String> status = new HashMap<String, String>();
		// The status map is created per call, as in the other async methods.
		taf_invokeAsync(callback, "test", JceUtil.getJceBufArray(_sBuffer), context, status);
	}
}
