/*
 * Client-side stub that turns each call on the OBD servant interface into a JCE-encoded request,
 * sends it through the inherited taf_invoke or taf_invokeAsync, and decodes the reply for the
 * synchronous forms. Every operation comes in four forms: synchronous and asynchronous, each with
 * and without a caller-supplied context map. The context-less forms only forward a fresh empty map
 * from __defaultContext. The one piece of shared state is sServerEncoding, which every method
 * applies to its streams, so changing it affects all later calls on this proxy.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

public final class OBDServantPrxHelper extends ServantProxy implements OBDServantPrx {

    /**
     * Encoding given to every JceOutputStream and JceInputStream this proxy builds; it starts as
     * GBK and is read again on each call, so a change made by setServerEncoding applies from the
     * next call onward.
     */
    protected String sServerEncoding = "GBK";

    public OBDServantPrxHelper() {

    }

    /**
     * Passes the hash value to the base proxy and returns this proxy with its own type, so a
     * caller can chain a call such as taf_hash(key).get_car(login, holder) without a cast.
     */
    @Override
    public OBDServantPrxHelper taf_hash(int value) {
        super.taf_hash(value);
        return this;
    }

    /**
     * 扩展的context
     * @return context
     */
    public Map __defaultContext() {
        // A new empty map is built on each call, so the context-less overloads never share one
        // context map between calls.
        Map context = new HashMap();
        return context;
    }

    public int setServerEncoding(String encoding) {
        // Replaces the encoding for all later requests and replies on this proxy; the returned 0
        // is constant and carries no status.
        sServerEncoding = encoding;
        return 0;
    }

    /**
     * 同步调用 
     */
    @Override
    public int getDiffCar(user_login_t login_info, obd_car_diff_req_t req_car_diff,
            obd_car_diff_res_tHolder diff_car) {
        // Same as the context overload below, with an empty context map.
        return getDiffCar(login_info, req_car_diff, diff_car, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int getDiffCar(user_login_t login_info, obd_car_diff_req_t req_car_diff,
            obd_car_diff_res_tHolder diff_car, Map context) {
        // Request layout: login_info at tag 1, req_car_diff at tag 2 and, only when the holder
        // already has a value, that value at tag 3; the reply is read back at the same tag 3, so
        // the two places must stay in step.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(req_car_diff, 2);
        // A null holder value is skipped rather than written, so a caller may pass an empty holder
        // when it only wants the result back.
        if (diff_car.value != null) {
            _os.write(diff_car.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        // A fresh status map is made for each call and is not read again after taf_invoke returns.
        Map _status = new HashMap();
        // The string names the remote operation; the bytes returned here are parsed at once, which
        // is what makes this the synchronous form.
        byte[] _returnBuf = taf_invoke("getDiffCar", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        // The reply is decoded with the same encoding used for the request.
        _is.setServerEncoding(sServerEncoding);
        // The integer result is read from tag 0 with default 0 and the required flag set; it
        // becomes this method's return value.
        int _ret = _is.read(0, 0, true);
        // A new obd_car_diff_res_t is put in the holder first because JceInputStream.read takes an
        // instance of the struct type to decode into; the cast result then overwrites the holder,
        // so whatever the caller placed there before the call is replaced, not merged.
        diff_car.value = new obd_car_diff_res_t();
        diff_car.value = (obd_car_diff_res_t) _is.read(diff_car.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_getDiffCar(OBDServantPrxCallback callback, user_login_t login_info,
            obd_car_diff_req_t req_car_diff) {
        // Context-less asynchronous form; forwards an empty context map.
        async_getDiffCar(callback, login_info, req_car_diff, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_getDiffCar(OBDServantPrxCallback callback, user_login_t login_info,
            obd_car_diff_req_t req_car_diff, Map context) {
        // Unlike the synchronous form, only login_info at tag 1 and req_car_diff at tag 2 are
        // written: there is no holder, and the outcome goes to callback instead of being returned.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(req_car_diff, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        // This method parses no reply and returns nothing; the result reaches callback through
        // taf_invokeAsync.
        taf_invokeAsync(callback, "getDiffCar", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int getDiffCar_V2(user_login_t login_info, obd_car_diff_req_t req_car_diff,
            obd_car_diff_res_v2_tHolder diff_car) {
        // Delegates with an empty context map.
        return getDiffCar_V2(login_info, req_car_diff, diff_car, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int getDiffCar_V2(user_login_t login_info, obd_car_diff_req_t req_car_diff,
            obd_car_diff_res_v2_tHolder diff_car, Map context) {
        // Same wire layout as getDiffCar, tags 1, 2 and an optional 3, with the same request type;
        // only the remote name and the reply type obd_car_diff_res_v2_t differ.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(req_car_diff, 2);
        if (diff_car.value != null) {
            _os.write(diff_car.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("getDiffCar_V2", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        // Traced example: a reply holding 5 at tag 0 and a struct at tag 3 makes this method
        // return 5 with diff_car.value set to the decoded struct.
        int _ret = _is.read(0, 0, true);
        diff_car.value = new obd_car_diff_res_v2_t();
        diff_car.value = (obd_car_diff_res_v2_t) _is.read(diff_car.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_getDiffCar_V2(OBDServantPrxCallback callback, user_login_t login_info,
            obd_car_diff_req_t req_car_diff) {
        // Context-less asynchronous form.
        async_getDiffCar_V2(callback, login_info, req_car_diff, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_getDiffCar_V2(OBDServantPrxCallback callback, user_login_t login_info,
            obd_car_diff_req_t req_car_diff, Map context) {
        // The asynchronous request carries only the two inputs at tags 1 and 2 under the name
        // getDiffCar_V2.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(req_car_diff, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "getDiffCar_V2", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int get_callback_info(user_login_t login_info, String os, call_back_info_tHolder callback_info) {
        // Delegates with an empty context map.
        return get_callback_info(login_info, os, callback_info, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int get_callback_info(user_login_t login_info, String os, call_back_info_tHolder callback_info,
            Map context) {
        // Here tag 2 carries the plain String os instead of a request struct; the holder's
        // call_back_info_t, when not null, goes at tag 3.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(os, 2);
        if (callback_info.value != null) {
            _os.write(callback_info.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("get_callback_info", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        // Result code from tag 0; the call_back_info_t is then read from tag 3 into a newly
        // created holder value.
        int _ret = _is.read(0, 0, true);
        callback_info.value = new call_back_info_t();
        callback_info.value = (call_back_info_t) _is.read(callback_info.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_get_callback_info(OBDServantPrxCallback callback, user_login_t login_info, String os) {
        // Context-less asynchronous form.
        async_get_callback_info(callback, login_info, os, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_get_callback_info(OBDServantPrxCallback callback, user_login_t login_info, String os,
            Map context) {
        // Sends only login_info and os; the result is delivered to callback.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(os, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "get_callback_info", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int get_car(user_login_t login_info, car_info_tHolder car_info) {
        // Delegates with an empty context map.
        return get_car(login_info, car_info, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int get_car(user_login_t login_info, car_info_tHolder car_info, Map context) {
        // get_car has no request struct, so the out-value moves down to tag 2: login_info at 1,
        // the holder's car_info_t when present at 2, and the reply's car_info_t is read from tag 2
        // as well.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        if (car_info.value != null) {
            _os.write(car_info.value, 2);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("get_car", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        car_info.value = new car_info_t();
        // Reading tag 2 here, not 3, mirrors the request layout above; the two tag numbers must
        // change together.
        car_info.value = (car_info_t) _is.read(car_info.value, 2, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_get_car(OBDServantPrxCallback callback, user_login_t login_info) {
        // Context-less asynchronous form.
        async_get_car(callback, login_info, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_get_car(OBDServantPrxCallback callback, user_login_t login_info, Map context) {
        // Only login_info at tag 1 is sent, under the name get_car.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "get_car", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int get_obd(user_login_t login_info, obd_info_res_tHolder obd_info) {
        // Delegates with an empty context map.
        return get_obd(login_info, obd_info, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int get_obd(user_login_t login_info, obd_info_res_tHolder obd_info, Map context) {
        // Same shape as get_car: obd_info_res_t travels at tag 2 in both request and reply.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        if (obd_info.value != null) {
            _os.write(obd_info.value, 2);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("get_obd", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        obd_info.value = new obd_info_res_t();
        // The decoded obd_info_res_t replaces any value the caller put in the holder.
        obd_info.value = (obd_info_res_t) _is.read(obd_info.value, 2, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_get_obd(OBDServantPrxCallback callback, user_login_t login_info) {
        // Context-less asynchronous form.
        async_get_obd(callback, login_info, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_get_obd(OBDServantPrxCallback callback, user_login_t login_info, Map context) {
        // Only login_info at tag 1 is sent; the result goes to callback.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "get_obd", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int get_obd_pic(user_login_t login_info, obd_pic_req_t obd_req, obd_pic_res_tHolder obd_res) {
        // Delegates with an empty context map.
        return get_obd_pic(login_info, obd_req, obd_res, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int get_obd_pic(user_login_t login_info, obd_pic_req_t obd_req, obd_pic_res_tHolder obd_res,
            Map context) {
        // login_info at 1, obd_req at 2, and the holder's obd_pic_res_t at 3 only when it is not
        // null.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(obd_req, 2);
        if (obd_res.value != null) {
            _os.write(obd_res.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("get_obd_pic", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        obd_res.value = new obd_pic_res_t();
        // The result struct is read from tag 3, the same tag used for the optional holder value in
        // the request.
        obd_res.value = (obd_pic_res_t) _is.read(obd_res.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_get_obd_pic(OBDServantPrxCallback callback, user_login_t login_info,
            obd_pic_req_t obd_req) {
        // Context-less asynchronous form.
        async_get_obd_pic(callback, login_info, obd_req, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_get_obd_pic(OBDServantPrxCallback callback, user_login_t login_info,
            obd_pic_req_t obd_req, Map context) {
        // Sends login_info and obd_req only.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(obd_req, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "get_obd_pic", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int get_oil_price(user_login_t login_info, oil_req_t oil_req, oil_res_tHolder oil_res) {
        // Delegates with an empty context map.
        return get_oil_price(login_info, oil_req, oil_res, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int get_oil_price(user_login_t login_info, oil_req_t oil_req, oil_res_tHolder oil_res, Map context) {
        // Tags 1 and 2 carry login_info and oil_req; oil_res is written at tag 3 only when the
        // holder already has a value.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(oil_req, 2);
        if (oil_res.value != null) {
            _os.write(oil_res.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("get_oil_price", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        oil_res.value = new oil_res_t();
        // oil_res.value always ends up as the freshly decoded struct from tag 3.
        oil_res.value = (oil_res_t) _is.read(oil_res.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_get_oil_price(OBDServantPrxCallback callback, user_login_t login_info, oil_req_t oil_req) {
        // Context-less asynchronous form.
        async_get_oil_price(callback, login_info, oil_req, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_get_oil_price(OBDServantPrxCallback callback, user_login_t login_info, oil_req_t oil_req,
            Map context) {
        // Sends login_info and oil_req at tags 1 and 2.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(oil_req, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "get_oil_price", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int query_fault(user_login_t login_info, fault_info_req_t req_fault, fault_info_res_tHolder res_fault) {
        // Delegates with an empty context map.
        return query_fault(login_info, req_fault, res_fault, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int query_fault(user_login_t login_info, fault_info_req_t req_fault, fault_info_res_tHolder res_fault,
            Map context) {
        // login_info at 1, req_fault at 2, and the holder's fault_info_res_t at 3 when set.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(req_fault, 2);
        if (res_fault.value != null) {
            _os.write(res_fault.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("query_fault", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        res_fault.value = new fault_info_res_t();
        // The decoded fault_info_res_t from tag 3 replaces the holder's value; the return value is
        // the tag 0 integer read just before.
        res_fault.value = (fault_info_res_t) _is.read(res_fault.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_query_fault(OBDServantPrxCallback callback, user_login_t login_info,
            fault_info_req_t req_fault) {
        // Context-less asynchronous form.
        async_query_fault(callback, login_info, req_fault, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_query_fault(OBDServantPrxCallback callback, user_login_t login_info,
            fault_info_req_t req_fault, Map context) {
        // Sends login_info and req_fault only.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(req_fault, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "query_fault", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int query_last_start_time(user_login_t login_info, String os, user_data_res_tHolder res_data) {
        // Delegates with an empty context map.
        return query_last_start_time(login_info, os, res_data, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int query_last_start_time(user_login_t login_info, String os, user_data_res_tHolder res_data,
            Map context) {
        // Mirrors get_callback_info: the os String at tag 2 and the user_data_res_t out-value at
        // tag 3.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(os, 2);
        if (res_data.value != null) {
            _os.write(res_data.value, 3);
        }
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("query_last_start_time", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        int _ret = _is.read(0, 0, true);
        res_data.value = new user_data_res_t();
        // The holder receives the user_data_res_t decoded from tag 3.
        res_data.value = (user_data_res_t) _is.read(res_data.value, 3, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_query_last_start_time(OBDServantPrxCallback callback, user_login_t login_info, String os) {
        // Context-less asynchronous form.
        async_query_last_start_time(callback, login_info, os, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_query_last_start_time(OBDServantPrxCallback callback, user_login_t login_info, String os,
            Map context) {
        // Sends login_info and os only.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(os, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "query_last_start_time", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int update_obd(user_login_t login_info, obd_basic_info_t obd_info) {
        // Delegates with an empty context map.
        return update_obd(login_info, obd_info, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int update_obd(user_login_t login_info, obd_basic_info_t obd_info, Map context) {
        // update_obd has no holder: obd_info is always written at tag 2, and the reply is read
        // only for its result.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(obd_info, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("update_obd", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        // The tag 0 integer is the only field read from the reply.
        int _ret = _is.read(0, 0, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_update_obd(OBDServantPrxCallback callback, user_login_t login_info,
            obd_basic_info_t obd_info) {
        // Context-less asynchronous form.
        async_update_obd(callback, login_info, obd_info, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_update_obd(OBDServantPrxCallback callback, user_login_t login_info,
            obd_basic_info_t obd_info, Map context) {
        // Sends login_info at 1 and obd_info at 2 under the name update_obd.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(obd_info, 2);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "update_obd", _sendBuf, context, _status);
    }

    /**
     * 同步调用 
     */
    @Override
    public int upload_user_data(user_login_t login_info, String os, user_data_req_t data_req) {
        // Delegates with an empty context map.
        return upload_user_data(login_info, os, data_req, __defaultContext());
    }

    /**
     * 同步Context调用 
     */
    @Override
    public int upload_user_data(user_login_t login_info, String os, user_data_req_t data_req, Map context) {
        // Three inputs, login_info at 1, os at 2 and data_req at 3, and no out-value.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(os, 2);
        _os.write(data_req, 3);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        byte[] _returnBuf = taf_invoke("upload_user_data", _sendBuf, context, _status);
        JceInputStream _is = new JceInputStream(_returnBuf);
        _is.setServerEncoding(sServerEncoding);
        // Only the tag 0 result is decoded and returned.
        int _ret = _is.read(0, 0, true);
        return _ret;
    }

    /**
     * 异步调用
     */
    @Override
    public void async_upload_user_data(OBDServantPrxCallback callback, user_login_t login_info, String os,
            user_data_req_t data_req) {
        // Context-less asynchronous form.
        async_upload_user_data(callback, login_info, os, data_req, __defaultContext());
    }

    /**
     * 异步Context调用
     */
    @Override
    public void async_upload_user_data(OBDServantPrxCallback callback, user_login_t login_info, String os,
            user_data_req_t data_req, Map context) {
        // Same three tags as the synchronous upload; the outcome goes to callback.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_info, 1);
        _os.write(os, 2);
        _os.write(data_req, 3);
        byte[] _sendBuf = JceUtil.getJceBufArray(_os.getByteBuffer());
        Map _status = new HashMap();
        taf_invokeAsync(callback, "upload_user_data", _sendBuf, context, _status);
    }

}
