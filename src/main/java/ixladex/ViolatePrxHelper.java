/*
 * Client stub that turns each ViolatePrx operation into a remote request over the ServantProxy
 * transport. Each blocking method writes its inputs into a Jce stream under numbered tags and
 * sends the bytes through taf_invoke under the operation's name. It then reads the int result from
 * tag 0 and the out struct from the out-parameter's tag into the caller's holder. Each async twin
 * writes only the inputs and passes a callback to taf_invokeAsync. The one shared piece of state
 * is the encoding field, applied to every stream; overloads without a context map delegate with a
 * fresh empty map.
 */
package ixladex;

import com.qq.taf.holder.JceIntHolder;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

public final class ViolatePrxHelper extends ServantProxy implements ViolatePrx
{
    
	/**
	 * Character encoding given to every Jce output and input stream this proxy builds, so string
	 * fields such as the city in get_city_condition are encoded and decoded with it; it starts as
	 * "GBK" and is read again on each call.
	 */
	protected String sServerEncoding = "GBK";    

    @Override
	public ViolatePrxHelper taf_hash(int hashCode) {
       super.taf_hash(hashCode);
        return this;
   }
    
    public Map __defaultContext()
    {
       // A new empty map on every call, so the overloads without a context never share one map
       // between requests.
       return new HashMap();
    }
    
    public int setServerEncoding(String sServerEncoding)
    {
       // Always returns 0; the new value affects only streams built by later calls, because each
       // method reads the field when it creates its streams.
       this.sServerEncoding = sServerEncoding;
       return 0;
    }    
    
    /**
     * 增量查询违章
     */
    @Override
    public int fetch_new_violate(int lastId, int count, JceIntHolder res_lastId)
    {
         // Delegates with an empty context; every short overload in this class follows the same
         // pattern.
         return fetch_new_violate(lastId, count, res_lastId, __defaultContext());
    }
    
    /**
     * 增量查询违章
     */
    @Override
    @SuppressWarnings("unchecked")
	public int fetch_new_violate(int lastId, int count, JceIntHolder res_lastId, Map __ctx)
    {
         // A new stream per call; with lastId 100, count 20 and a holder value of 0 the body
         // carries 100, 20 and 0 under tags 1, 2 and 3.
         JceOutputStream _os = new JceOutputStream(0);
         // Set before the first write, so any string in the arguments is encoded with the proxy's
         // encoding.
         _os.setServerEncoding(sServerEncoding);
         _os.write(lastId, 1);
         _os.write(count, 2);
         _os.write(res_lastId.value, 3);
         // The operation name must match the server's method name; the call returns the encoded
         // reply, and a new empty map goes as the last argument each time.
         byte[] _returns = taf_invoke("fetch_new_violate", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        // Tag 0 carries the operation's int result, read as required; this is what the method
        // returns, while out data comes from other tags.
        int _ret = _is.read(0, 0, true);
        res_lastId.value = 0;
             // The holder was reset to 0 and that value is passed as the default for the required
             // read at tag 3; a reply with 150 at tag 3 leaves res_lastId.value at 150.
             res_lastId.value = _is.read(res_lastId.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_fetch_new_violate(ViolatePrxCallback cb, int lastId, int count)
    {
         async_fetch_new_violate(cb, lastId, count, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_fetch_new_violate(ViolatePrxCallback cb, int lastId, int count, Map __ctx)
    {
         // Only lastId and count are written; no tag 3 is sent because there is no holder, and the
         // result goes to cb rather than being returned.
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(lastId, 1);
         _os.write(count, 2);
         // Same operation name as the blocking call, so the server sees one method; this method
         // returns at once with no result of its own.
         taf_invokeAsync(cb, "fetch_new_violate", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 获取城市查询条件
     */
    @Override
    public int get_city_condition(user_login_t req, String city, city_query_cond_tHolder city_cond)
    {
         return get_city_condition(req, city, city_cond, __defaultContext());
    }
    
    /**
     * 获取城市查询条件
     */
    @Override
    @SuppressWarnings("unchecked")
	public int get_city_condition(user_login_t req, String city, city_query_cond_tHolder city_cond, Map __ctx)
    {
         // Inputs req and city take tags 1 and 2, and the out struct uses tag 3 both in the
         // request and in the reply.
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         // city is a String, so it is encoded with sServerEncoding, "GBK" unless setServerEncoding
         // changed it.
         _os.write(city, 2);
         // The holder's current struct is sent only when it is non-null; an empty holder just
         // omits tag 3 from the request.
         if (city_cond.value != null)
         {
             _os.write(city_cond.value, 3);
         }
         byte[] _returns = taf_invoke("get_city_condition", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // A fresh city_query_cond_t is put in the holder and handed to the read as the instance of
        // the expected type; the cast result then replaces it.
        city_cond.value = new city_query_cond_t();
             city_cond.value = (city_query_cond_t)_is.read(city_cond.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_get_city_condition(ViolatePrxCallback cb, user_login_t req, String city)
    {
         async_get_city_condition(cb, req, city, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_get_city_condition(ViolatePrxCallback cb, user_login_t req, String city, Map __ctx)
    {
         // Only req and city are encoded; the outcome arrives through cb.
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(city, 2);
         taf_invokeAsync(cb, "get_city_condition", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 获取查询条件
     */
    @Override
    public int get_query_conditions(user_login_t req, get_query_cond_req_t query_code, get_query_cond_res_tHolder query_res)
    {
         return get_query_conditions(req, query_code, query_res, __defaultContext());
    }
    
    /**
     * 获取查询条件
     */
    @Override
    @SuppressWarnings("unchecked")
	public int get_query_conditions(user_login_t req, get_query_cond_req_t query_code, get_query_cond_res_tHolder query_res, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(query_code, 2);
         // Same optional send of the out struct at tag 3 as in get_city_condition; a null holder
         // value leaves the request with tags 1 and 2 only.
         if (query_res.value != null)
         {
             _os.write(query_res.value, 3);
         }
         byte[] _returns = taf_invoke("get_query_conditions", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        // The result at tag 0 is read before the out struct at tag 3; both reads are marked
        // required.
        int _ret = _is.read(0, 0, true);
        // The new get_query_cond_res_t is the instance passed to the read for tag 3, so the holder
        // ends up with whatever the reply decodes there.
        query_res.value = new get_query_cond_res_t();
             query_res.value = (get_query_cond_res_t)_is.read(query_res.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_get_query_conditions(ViolatePrxCallback cb, user_login_t req, get_query_cond_req_t query_code)
    {
         async_get_query_conditions(cb, req, query_code, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_get_query_conditions(ViolatePrxCallback cb, user_login_t req, get_query_cond_req_t query_code, Map __ctx)
    {
         // The async form sends req and query_code only, under tags 1 and 2.
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(query_code, 2);
         taf_invokeAsync(cb, "get_query_conditions", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 获取车辆列表
     */
    @Override
    public int getlist(user_login_t req, vehicle_list_tHolder vehicle_list)
    {
         return getlist(req, vehicle_list, __defaultContext());
    }
    
    /**
     * 获取车辆列表
     */
    @Override
    @SuppressWarnings("unchecked")
	public int getlist(user_login_t req, vehicle_list_tHolder vehicle_list, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         // Only req precedes the out value here, so the vehicle list uses tag 2 rather than 3, and
         // it is sent only if the holder is non-null.
         if (vehicle_list.value != null)
         {
             _os.write(vehicle_list.value, 2);
         }
         byte[] _returns = taf_invoke("getlist", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // The reply's tag 2 is decoded into the holder; the fresh vehicle_list_t is the instance
        // passed to the read.
        vehicle_list.value = new vehicle_list_t();
             vehicle_list.value = (vehicle_list_t)_is.read(vehicle_list.value, 2, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_getlist(ViolatePrxCallback cb, user_login_t req)
    {
         async_getlist(cb, req, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_getlist(ViolatePrxCallback cb, user_login_t req, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         // The request body has a single field, req at tag 1.
         _os.write(req, 1);
         taf_invokeAsync(cb, "getlist", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 添加车辆
     */
    @Override
    public int vehicle_add(user_login_t req, vehicle_info_t vadd, vehicle_add_response_tHolder response)
    {
         return vehicle_add(req, vadd, response, __defaultContext());
    }
    
    /**
     * 添加车辆
     */
    @Override
    @SuppressWarnings("unchecked")
	public int vehicle_add(user_login_t req, vehicle_info_t vadd, vehicle_add_response_tHolder response, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(vadd, 2);
         // The response holder's value is echoed at tag 3 only when set; the new vehicle to add
         // always goes at tag 2.
         if (response.value != null)
         {
             _os.write(response.value, 3);
         }
         byte[] _returns = taf_invoke("vehicle_add", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // After the call the holder always refers to a struct read from tag 3, replacing anything
        // the caller put in it.
        response.value = new vehicle_add_response_t();
             response.value = (vehicle_add_response_t)_is.read(response.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_vehicle_add(ViolatePrxCallback cb, user_login_t req, vehicle_info_t vadd)
    {
         async_vehicle_add(cb, req, vadd, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_vehicle_add(ViolatePrxCallback cb, user_login_t req, vehicle_info_t vadd, Map __ctx)
    {
         // req and vadd are sent at tags 1 and 2; the add result comes back through cb.
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(vadd, 2);
         taf_invokeAsync(cb, "vehicle_add", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 删除车辆
     */
    @Override
    public int vehicle_del(user_login_t req, vehicle_del_request_t vdel, vehicle_del_response_tHolder response)
    {
         return vehicle_del(req, vdel, response, __defaultContext());
    }
    
    /**
     * 删除车辆
     */
    @Override
    @SuppressWarnings("unchecked")
	public int vehicle_del(user_login_t req, vehicle_del_request_t vdel, vehicle_del_response_tHolder response, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(vdel, 2);
         // Same layout as vehicle_add: req at 1, vdel at 2, the optional response at 3.
         if (response.value != null)
         {
             _os.write(response.value, 3);
         }
         byte[] _returns = taf_invoke("vehicle_del", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // The decoded vehicle_del_response_t at tag 3 becomes the holder's value; the int from tag
        // 0 is the return value.
        response.value = new vehicle_del_response_t();
             response.value = (vehicle_del_response_t)_is.read(response.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_vehicle_del(ViolatePrxCallback cb, user_login_t req, vehicle_del_request_t vdel)
    {
         async_vehicle_del(cb, req, vdel, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_vehicle_del(ViolatePrxCallback cb, user_login_t req, vehicle_del_request_t vdel, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         // The delete request goes at tag 2 with no response field, since the reply is handled by
         // cb.
         _os.write(vdel, 2);
         taf_invokeAsync(cb, "vehicle_del", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 合并车辆
     */
    @Override
    public int vehicle_merge(vehicle_merge_request_t vehicle_list_struct, vehicle_merge_response_tHolder output_vehicles)
    {
         return vehicle_merge(vehicle_list_struct, output_vehicles, __defaultContext());
    }
    
    /**
     * 合并车辆
     */
    @Override
    @SuppressWarnings("unchecked")
	public int vehicle_merge(vehicle_merge_request_t vehicle_list_struct, vehicle_merge_response_tHolder output_vehicles, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         // This operation takes no user_login_t, so the merge request itself is at tag 1 and the
         // output list moves to tag 2.
         _os.write(vehicle_list_struct, 1);
         if (output_vehicles.value != null)
         {
             _os.write(output_vehicles.value, 2);
         }
         byte[] _returns = taf_invoke("vehicle_merge", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        output_vehicles.value = new vehicle_merge_response_t();
             // The reply's tag 2 fills output_vehicles, read through a fresh
             // vehicle_merge_response_t.
             output_vehicles.value = (vehicle_merge_response_t)_is.read(output_vehicles.value, 2, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_vehicle_merge(ViolatePrxCallback cb, vehicle_merge_request_t vehicle_list_struct)
    {
         async_vehicle_merge(cb, vehicle_list_struct, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_vehicle_merge(ViolatePrxCallback cb, vehicle_merge_request_t vehicle_list_struct, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         // Only the merge request is encoded; the merged vehicles arrive through cb.
         _os.write(vehicle_list_struct, 1);
         taf_invokeAsync(cb, "vehicle_merge", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 修改车辆信息
     */
    @Override
    public int vehicle_mod(user_login_t req, vehicle_mod_request_t vmod, vehicle_mod_response_tHolder response)
    {
         return vehicle_mod(req, vmod, response, __defaultContext());
    }
    
    /**
     * 修改车辆信息
     */
    @Override
    @SuppressWarnings("unchecked")
	public int vehicle_mod(user_login_t req, vehicle_mod_request_t vmod, vehicle_mod_response_tHolder response, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(vmod, 2);
         // req at tag 1, the change request vmod at tag 2, and the response at tag 3 only when the
         // holder already holds one.
         if (response.value != null)
         {
             _os.write(response.value, 3);
         }
         byte[] _returns = taf_invoke("vehicle_mod", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // Tag 3 of the reply is decoded into a vehicle_mod_response_t that replaces the holder's
        // value.
        response.value = new vehicle_mod_response_t();
             response.value = (vehicle_mod_response_t)_is.read(response.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_vehicle_mod(ViolatePrxCallback cb, user_login_t req, vehicle_mod_request_t vmod)
    {
         async_vehicle_mod(cb, req, vmod, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_vehicle_mod(ViolatePrxCallback cb, user_login_t req, vehicle_mod_request_t vmod, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         // The async form writes req and vmod only and leaves the reply to cb.
         _os.write(vmod, 2);
         taf_invokeAsync(cb, "vehicle_mod", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 批量查询违章
     */
    @Override
    public int violate_batch_query(user_login_t req, violate_list_tHolder violates)
    {
         return violate_batch_query(req, violates, __defaultContext());
    }
    
    /**
     * 批量查询违章
     */
    @Override
    @SuppressWarnings("unchecked")
	public int violate_batch_query(user_login_t req, violate_list_tHolder violates, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         // As in getlist, the only input is req, so the violate list uses tag 2 and is sent only
         // if the holder is non-null.
         if (violates.value != null)
         {
             _os.write(violates.value, 2);
         }
         byte[] _returns = taf_invoke("violate_batch_query", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // The holder receives the list decoded from tag 2; the new violate_list_t is the instance
        // passed to the read.
        violates.value = new violate_list_t();
             violates.value = (violate_list_t)_is.read(violates.value, 2, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_violate_batch_query(ViolatePrxCallback cb, user_login_t req)
    {
         async_violate_batch_query(cb, req, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_violate_batch_query(ViolatePrxCallback cb, user_login_t req, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         // A one-field body, req at tag 1, sent under the name violate_batch_query.
         _os.write(req, 1);
         taf_invokeAsync(cb, "violate_batch_query", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
    
    /**
     * 查询违章
     */
    @Override
    public int violate_query(user_login_t req, violate_query_request_t request, violate_query_response_tHolder response)
    {
         return violate_query(req, request, response, __defaultContext());
    }
    
    /**
     * 查询违章
     */
    @Override
    @SuppressWarnings("unchecked")
	public int violate_query(user_login_t req, violate_query_request_t request, violate_query_response_tHolder response, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(request, 2);
         // The query request is at tag 2 and the optional response at tag 3, matching the tag the
         // reply is read from.
         if (response.value != null)
         {
             _os.write(response.value, 3);
         }
         byte[] _returns = taf_invoke("violate_query", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
        JceInputStream _is = new JceInputStream(_returns);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        // The decoded violate_query_response_t replaces the holder's value; the int from tag 0 is
        // returned to the caller.
        response.value = new violate_query_response_t();
             response.value = (violate_query_response_t)_is.read(response.value, 3, true);
         return _ret;
    }
    
    /**
	 * 异步调用
	 */
    @Override
    public void async_violate_query(ViolatePrxCallback cb, user_login_t req, violate_query_request_t request)
    {
         async_violate_query(cb, req, request, __defaultContext());
    }
    
    /**
	 * 异步调用
	 */
    @Override
    @SuppressWarnings("unchecked")
	public void async_violate_query(ViolatePrxCallback cb, user_login_t req, violate_query_request_t request, Map __ctx)
    {
         JceOutputStream _os = new JceOutputStream(0);
         _os.setServerEncoding(sServerEncoding);
         _os.write(req, 1);
         _os.write(request, 2);
         // req and request go at tags 1 and 2, and the query result reaches cb rather than a
         // holder.
         taf_invokeAsync(cb, "violate_query", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new HashMap());
         
    }
}
