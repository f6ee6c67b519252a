/*
 * Declares the client call surface of a login service: for each operation there is a blocking
 * method returning an int, plus an async variant taking a loginserverPrxCallback. Every call comes
 * in two overloads, the second adding a java.util.Map context. Blocking methods take request
 * objects and, for most operations, a holder argument; the async forms drop the holder and receive
 * the outcome through the callback instead.
 */
package ixladex;

import com.qq.taf.holder.JceArrayListHolder;

public  interface loginserverPrx
{
    /**
     * Takes a full login_req_t with its 21 fields, alongside a user_info_tHolder argument, and
     * returns an int status.
     */
    public  int login_user(login_req_t req,user_info_tHolder rsp);
    /**
     * Same call with an extra context map, a pattern repeated for every operation in this
     * interface.
     */
    public  int login_user(login_req_t req,user_info_tHolder rsp, java.util.Map context);
    /**
     * Uses the three-field login_req_temp_t, whose tag layout differs from login_req_t.
     */
    public  int login_user_temp(login_req_temp_t req,user_info_tHolder rsp);
    public  int login_user_temp(login_req_temp_t req,user_info_tHolder rsp, java.util.Map context);
    public  int reg_user(reg_req_t req,user_login_tHolder rsp);
    public  int reg_user(reg_req_t req,user_login_tHolder rsp, java.util.Map context);
    public  int logout_user(user_login_t user,user_login_tHolder err);
    public  int logout_user(user_login_t user,user_login_tHolder err, java.util.Map context);
    /**
     * verify_user_order and verify_user take only a user_login_t and have no holder argument, so
     * the int return is their only result.
     */
    public  int verify_user_order(user_login_t user);
    public  int verify_user_order(user_login_t user, java.util.Map context);
    public  int verify_user(user_login_t user);
    public  int verify_user(user_login_t user, java.util.Map context);
    /**
     * Takes a list of Long ids and a JceArrayListHolder rather than a typed holder.
     */
    public  int get_user_info(java.util.ArrayList<Long> user_ids,JceArrayListHolder user_infos);
    public  int get_user_info(java.util.ArrayList<Long> user_ids,JceArrayListHolder user_infos, java.util.Map context);
    public  int get_token(token_req_t req,token_res_tHolder rsp);
    public  int get_token(token_req_t req,token_res_tHolder rsp, java.util.Map context);
    public  int get_score_list(user_login_t user, score_list_req_t req,score_list_res_tHolder res);
    public  int get_score_list(user_login_t user, score_list_req_t req,score_list_res_tHolder res, java.util.Map context);
    /**
     * add_xg_token, del_xg_token and clear_ios_badge take a plain String rsp, not a holder, in
     * both their blocking and async forms.
     */
    public  int add_xg_token(user_login_t req,String rsp);
    public  int add_xg_token(user_login_t req,String rsp, java.util.Map context);
    public  int del_xg_token(user_login_t req,String rsp);
    public  int del_xg_token(user_login_t req,String rsp, java.util.Map context);
    public  int clear_ios_badge(user_login_t req,String rsp);
    public  int clear_ios_badge(user_login_t req,String rsp, java.util.Map context);

    /**
     * Async methods return void; the holder parameter of the blocking form is absent, and the
     * callback is always the first argument.
     */
    public  void async_login_user(loginserverPrxCallback callback,login_req_t req);
    public  void async_login_user(loginserverPrxCallback callback,login_req_t req, java.util.Map context);
    public  void async_login_user_temp(loginserverPrxCallback callback,login_req_temp_t req);
    public  void async_login_user_temp(loginserverPrxCallback callback,login_req_temp_t req, java.util.Map context);
    public  void async_reg_user(loginserverPrxCallback callback,reg_req_t req);
    public  void async_reg_user(loginserverPrxCallback callback,reg_req_t req, java.util.Map context);
    public  void async_logout_user(loginserverPrxCallback callback,user_login_t user);
    public  void async_logout_user(loginserverPrxCallback callback,user_login_t user, java.util.Map context);
    public  void async_verify_user_order(loginserverPrxCallback callback,user_login_t user);
    public  void async_verify_user_order(loginserverPrxCallback callback,user_login_t user, java.util.Map context);
    public  void async_verify_user(loginserverPrxCallback callback,user_login_t user);
    public  void async_verify_user(loginserverPrxCallback callback,user_login_t user, java.util.Map context);
    /**
     * Async lookup by a list of Long ids, with no holder argument.
     */
    public  void async_get_user_info(loginserverPrxCallback callback,java.util.ArrayList<Long> user_ids );
    public  void async_get_user_info(loginserverPrxCallback callback,java.util.ArrayList<Long> user_ids , java.util.Map context);
    public  void async_get_token(loginserverPrxCallback callback,token_req_t req);
    public  void async_get_token(loginserverPrxCallback callback,token_req_t req, java.util.Map context);
    public  void async_get_score_list(loginserverPrxCallback callback,user_login_t user, score_list_req_t req);
    public  void async_get_score_list(loginserverPrxCallback callback,user_login_t user, score_list_req_t req, java.util.Map context);
    /**
     * Unlike the other async methods, the three String-taking calls keep their rsp argument.
     */
    public  void async_add_xg_token(loginserverPrxCallback callback,user_login_t req,String rsp);
    public  void async_add_xg_token(loginserverPrxCallback callback,user_login_t req,String rsp, java.util.Map context);
    public  void async_del_xg_token(loginserverPrxCallback callback,user_login_t req,String rsp);
    public  void async_del_xg_token(loginserverPrxCallback callback,user_login_t req,String rsp, java.util.Map context);
    public  void async_clear_ios_badge(loginserverPrxCallback callback,user_login_t req,String rsp);
    public  void async_clear_ios_badge(loginserverPrxCallback callback,user_login_t req,String rsp, java.util.Map context);

}
