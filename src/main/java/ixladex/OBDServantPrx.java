/*
 * Declares eleven remote operations, each in four forms: a blocking call returning an int code,
 * the same with a context map, and two callback forms taking an OBDServantPrxCallback. Blocking
 * forms that produce data take a holder as the last argument to receive the reply, while the
 * callback forms drop that holder. Every operation takes the caller's user_login_t first.
 */
package ixladex;

import java.util.Map;

public interface OBDServantPrx {

    /**
     * 获取车辆信息
     */
    public int get_car(user_login_t user_login, car_info_tHolder car_info);
    /**
     * Takes only the login, so the async forms carry just the callback and the login. The result
     * comes back in car_info.
     */
    public int get_car(user_login_t user_login, car_info_tHolder car_info, Map _ctx);
    public void async_get_car(OBDServantPrxCallback callback, user_login_t user_login);
    
    public void async_get_car(OBDServantPrxCallback callback, user_login_t user_login, Map _ctx);

    /**
     * 获取用户OBD信息
     */
    public int get_obd(user_login_t user_login, obd_info_res_tHolder rsp);
    /**
     * As with get_car, the only input is the login, and the reply is placed in rsp.
     */
    public int get_obd(user_login_t user_login, obd_info_res_tHolder rsp, Map _ctx);
    public void async_get_obd(OBDServantPrxCallback callback, user_login_t user_login);
    
    public void async_get_obd(OBDServantPrxCallback callback, user_login_t user_login, Map _ctx);

    /**
     * 获取油价
     */
    public int get_oil_price(user_login_t user_login, oil_req_t oil_req, oil_res_tHolder rsp);
    /**
     * oil_req is sent with the login; the async forms keep it and drop the holder.
     */
    public int get_oil_price(user_login_t user_login, oil_req_t oil_req, oil_res_tHolder rsp, Map _ctx);
    public void async_get_oil_price(OBDServantPrxCallback callback, user_login_t user_login, oil_req_t oil_req);
    
    public void async_get_oil_price(OBDServantPrxCallback callback, user_login_t user_login, oil_req_t oil_req, Map _ctx);

    /**
     * 更新用户OBD信息
     */
    public int update_obd(user_login_t user_login, obd_basic_info_t info);
    /**
     * Has no holder, so the int return code is the only result the blocking form gives.
     */
    public int update_obd(user_login_t user_login, obd_basic_info_t info, Map _ctx);
    public void async_update_obd(OBDServantPrxCallback callback, user_login_t user_login, obd_basic_info_t info);
    
    public void async_update_obd(OBDServantPrxCallback callback, user_login_t user_login, obd_basic_info_t info, Map _ctx);

    /**
     * 上传用户信息
     */
    public int upload_user_data(user_login_t user_login, String key, user_data_req_t data);
    /**
     * Sends a string key together with the data and, like update_obd, returns only a code.
     */
    public int upload_user_data(user_login_t user_login, String key, user_data_req_t data, Map _ctx);
    public void async_upload_user_data(OBDServantPrxCallback callback, user_login_t user_login, String key, user_data_req_t data);
    
    public void async_upload_user_data(OBDServantPrxCallback callback, user_login_t user_login, String key, user_data_req_t data, Map _ctx);

    /**
     * Takes a key instead of a request struct and fills res.
     */
    public int query_last_start_time(user_login_t user_login, String key, user_data_res_tHolder res);
    public int query_last_start_time(user_login_t user_login, String key, user_data_res_tHolder res, Map _ctx);
    public void async_query_last_start_time(OBDServantPrxCallback callback, user_login_t user_login, String key);
    
    public void async_query_last_start_time(OBDServantPrxCallback callback, user_login_t user_login, String key, Map _ctx);

    /**
     * 获取OBD图片
     */
    public int get_obd_pic(user_login_t user_login, obd_pic_req_t obd_pic_req, obd_pic_res_tHolder obd_pic);
    /**
     * After a blocking call, the caller reads the reply from obd_pic.
     */
    public int get_obd_pic(user_login_t user_login, obd_pic_req_t obd_pic_req, obd_pic_res_tHolder obd_pic, Map _ctx);
    public void async_get_obd_pic(OBDServantPrxCallback callback, user_login_t user_login, obd_pic_req_t obd_pic_req);
    
    public void async_get_obd_pic(OBDServantPrxCallback callback, user_login_t user_login, obd_pic_req_t obd_pic_req, Map _ctx);

    /**
     * getDiffCar and getDiffCar_V2 take the same request type but fill different holder types, so
     * the caller picks the call by the reply type it needs.
     */
    public int getDiffCar(user_login_t user_login, obd_car_diff_req_t req, obd_car_diff_res_tHolder rsp);
    public int getDiffCar(user_login_t user_login, obd_car_diff_req_t req, obd_car_diff_res_tHolder rsp, Map _ctx);
    public void async_getDiffCar(OBDServantPrxCallback callback, user_login_t user_login, obd_car_diff_req_t req);
    
    public void async_getDiffCar(OBDServantPrxCallback callback, user_login_t user_login, obd_car_diff_req_t req, Map _ctx);

    /**
     * 查询回调信息
     */
    public int get_callback_info(user_login_t user_login, String key, call_back_info_tHolder value);
    /**
     * A key-based lookup like query_last_start_time, with the result placed in value.
     */
    public int get_callback_info(user_login_t user_login, String key, call_back_info_tHolder value, Map _ctx);
    public void async_get_callback_info(OBDServantPrxCallback callback, user_login_t user_login, String key);
    
    public void async_get_callback_info(OBDServantPrxCallback callback, user_login_t user_login, String key, Map _ctx);

    public int getDiffCar_V2(user_login_t user_login, obd_car_diff_req_t req, obd_car_diff_res_v2_tHolder rsp);
    public int getDiffCar_V2(user_login_t user_login, obd_car_diff_req_t req, obd_car_diff_res_v2_tHolder rsp, Map _ctx);
    public void async_getDiffCar_V2(OBDServantPrxCallback callback, user_login_t user_login, obd_car_diff_req_t req);
    
    public void async_getDiffCar_V2(OBDServantPrxCallback callback, user_login_t user_login, obd_car_diff_req_t req, Map _ctx);

    /**
     * 查询故障信息
     */
    public int query_fault(user_login_t user_login, fault_info_req_t req, fault_info_res_tHolder rsp);
    /**
     * Follows the request-and-holder pattern of get_oil_price: the request struct goes out and the
     * reply lands in rsp.
     */
    public int query_fault(user_login_t user_login, fault_info_req_t req, fault_info_res_tHolder rsp, Map _ctx);
    public void async_query_fault(OBDServantPrxCallback callback, user_login_t user_login, fault_info_req_t req);
    
    public void async_query_fault(OBDServantPrxCallback callback, user_login_t user_login, fault_info_req_t req, Map _ctx);

}
