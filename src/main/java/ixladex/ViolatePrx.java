/*
 * Declares the client calls of the violation service: ten operations, each in four forms. The
 * blocking forms, with or without a context map, return an int and fill their holder parameter
 * with the reply. The async forms, with or without a context, drop the holder; ViolatePrxCallback
 * then delivers the same int and value to callback_ followed by the operation name, or only the
 * error code to the matching _exception callback. In each reply ViolatePrxCallback decodes, the
 * int sits at tag 0 and the result at the tag equal to the holder's position in the parameter list
 * here.
 */
package ixladex;

public interface ViolatePrx
{


    /**
     * The result comes back as get_query_cond_res_t, third in the list, so it is decoded from tag
     * 3.
     */
    public int get_query_conditions(user_login_t login, get_query_cond_req_t request, get_query_cond_res_tHolder response);
    public int get_query_conditions(user_login_t login, get_query_cond_req_t request, get_query_cond_res_tHolder response, java.util.Map<String, String> context);
    public void async_get_query_conditions(ViolatePrxCallback async_cb, user_login_t login, get_query_cond_req_t request);
    public void async_get_query_conditions(ViolatePrxCallback async_cb, user_login_t login, get_query_cond_req_t request, java.util.Map<String, String> context);


    /**
     * The parameters git and cityId stay as declared; response is third, so its reply is read from
     * tag 3.
     */
    public int get_city_condition(user_login_t git, String cityId, city_query_cond_tHolder response);
    public int get_city_condition(user_login_t git, String cityId, city_query_cond_tHolder response, java.util.Map<String, String> context);
    public void async_get_city_condition(ViolatePrxCallback async_cb, user_login_t git, String cityId);
    public void async_get_city_condition(ViolatePrxCallback async_cb, user_login_t git, String cityId, java.util.Map<String, String> context);


    /**
     * Takes only the login; list is second, so the vehicle_list_t is read from tag 2.
     */
    public int getlist(user_login_t login, vehicle_list_tHolder list);
    public int getlist(user_login_t login, vehicle_list_tHolder list, java.util.Map<String, String> context);
    public void async_getlist(ViolatePrxCallback async_cb, user_login_t login);
    public void async_getlist(ViolatePrxCallback async_cb, user_login_t login, java.util.Map<String, String> context);


    /**
     * vehicle_info_t is the request here, and the response is third, read from tag 3.
     */
    public int vehicle_add(user_login_t login, vehicle_info_t request, vehicle_add_response_tHolder response);
    public int vehicle_add(user_login_t login, vehicle_info_t request, vehicle_add_response_tHolder response, java.util.Map<String, String> context);
    public void async_vehicle_add(ViolatePrxCallback async_cb, user_login_t login, vehicle_info_t request);
    public void async_vehicle_add(ViolatePrxCallback async_cb, user_login_t login, vehicle_info_t request, java.util.Map<String, String> context);


    /**
     * Unlike the others, this takes no user_login_t; the response is second, so it is read from
     * tag 2.
     */
    public int vehicle_merge(vehicle_merge_request_t request, vehicle_merge_response_tHolder response);
    public int vehicle_merge(vehicle_merge_request_t request, vehicle_merge_response_tHolder response, java.util.Map<String, String> context);
    public void async_vehicle_merge(ViolatePrxCallback async_cb, vehicle_merge_request_t request);
    public void async_vehicle_merge(ViolatePrxCallback async_cb, vehicle_merge_request_t request, java.util.Map<String, String> context);


    /**
     * Same login, request and response shape as vehicle_add, with the result at tag 3.
     */
    public int vehicle_mod(user_login_t login, vehicle_mod_request_t request, vehicle_mod_response_tHolder response);
    public int vehicle_mod(user_login_t login, vehicle_mod_request_t request, vehicle_mod_response_tHolder response, java.util.Map<String, String> context);
    public void async_vehicle_mod(ViolatePrxCallback async_cb, user_login_t login, vehicle_mod_request_t request);
    public void async_vehicle_mod(ViolatePrxCallback async_cb, user_login_t login, vehicle_mod_request_t request, java.util.Map<String, String> context);


    /**
     * Also login, request and response, with the result at tag 3.
     */
    public int vehicle_del(user_login_t login, vehicle_del_request_t request, vehicle_del_response_tHolder response);
    public int vehicle_del(user_login_t login, vehicle_del_request_t request, vehicle_del_response_tHolder response, java.util.Map<String, String> context);
    public void async_vehicle_del(ViolatePrxCallback async_cb, user_login_t login, vehicle_del_request_t request);
    public void async_vehicle_del(ViolatePrxCallback async_cb, user_login_t login, vehicle_del_request_t request, java.util.Map<String, String> context);


    /**
     * login and page are plain ints here, and the result is a single int carried in a
     * JceIntHolder, read from tag 3.
     */
    public int fetch_new_violate(int login, int page, com.qq.taf.holder.JceIntHolder result);
    public int fetch_new_violate(int login, int page, com.qq.taf.holder.JceIntHolder result, java.util.Map<String, String> context);
    public void async_fetch_new_violate(ViolatePrxCallback async_cb, int login, int page);
    public void async_fetch_new_violate(ViolatePrxCallback async_cb, int login, int page, java.util.Map<String, String> context);


    /**
     * Login only; the violate_list_t comes from tag 2.
     */
    public int violate_batch_query(user_login_t login, violate_list_tHolder response);
    public int violate_batch_query(user_login_t login, violate_list_tHolder response, java.util.Map<String, String> context);
    public void async_violate_batch_query(ViolatePrxCallback async_cb, user_login_t login);
    public void async_violate_batch_query(ViolatePrxCallback async_cb, user_login_t login, java.util.Map<String, String> context);


    /**
     * Login plus request; the response comes from tag 3.
     */
    public int violate_query(user_login_t login, violate_query_request_t request, violate_query_response_tHolder response);
    public int violate_query(user_login_t login, violate_query_request_t request, violate_query_response_tHolder response, java.util.Map<String, String> context);
    public void async_violate_query(ViolatePrxCallback async_cb, user_login_t login, violate_query_request_t request);
    public void async_violate_query(ViolatePrxCallback async_cb, user_login_t login, violate_query_request_t request, java.util.Map<String, String> context);
}
