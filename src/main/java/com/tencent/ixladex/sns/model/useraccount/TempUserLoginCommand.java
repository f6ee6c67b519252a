/*
 * Performs a temporary login. execute copies the account's ip, user id and session id into a
 * login_req_temp_t, wraps it in a UTF-8 UniPacket for the login servant's login_user_temp
 * function, and posts it. onResult decodes the reply and reports to the registered
 * CommandCallBack. A return code of 0 yields a new UserAccount with the returned user id, session
 * id and ip. Any other code, a non-zero isResultOK, a null body or a decode error reports FAIL
 * with null.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.login_req_temp_t;
import ixladex.user_info_t;
import ixladex.user_login_t;

/**
 * 临时登录
 * 
 * */
public class TempUserLoginCommand extends NetUser {
  private static final String TAG = TempUserLoginCommand.class.getSimpleName();
  private CommandCallBack callBack;

  private login_req_temp_t loginRequest = new login_req_temp_t();
  private UserAccount account;

  private user_info_t userInfo;

  public TempUserLoginCommand(UserAccount account){
    this.account = account;
  }

  public void setCallBack(CommandCallBack callBack) {
    this.callBack = callBack;
  }
  
  /**
   * setCallBack must be called before execute, since every path in onResult invokes callBack.
   */
  public void execute() {
    loginRequest.setUip(account.getIp());
    loginRequest.setUser_id(account.getUserId());
    loginRequest.setSession_id(account.getSessionId());
    StringBuilder req=new StringBuilder("");
    // display writes a readable dump of the request into req for the debug log.
    loginRequest.display(req, 0);
    Log.d(TAG, "req="+req);
    // 构建要发送的包
    UniPacket packet = new UniPacket();
    packet.setEncodeName("UTF-8");
    packet.setRequestId(9001);
    packet.setServantName("login");
    packet.setFuncName("login_user_temp");
    packet.put("login_req", loginRequest);
    byte[] buffer = packet.encode();
    this.setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
    this.sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex",
        buffer, false, false);
  }

  @Override
  public void onResult(int isResultOK, byte[] body, String cookie) {
    Log.d(TAG,"call onResult, isResultOK="+isResultOK);
    // Only an isResultOK of 0 counts as a delivered reply; any other value, or a null body, is
    // reported as FAIL.
    if (body != null && isResultOK==0) {
      UniPacket packet = new UniPacket();
      UserAccount loginAccount=null;
      try {
        packet.setEncodeName("UTF-8");
        packet.decode(body);
        // 获取返回值
        int ret = (Integer) packet.get("");
        Log.d(TAG, "ret="+ret);
        Log.d(TAG, "data len="+body.length);
        if (ret == 0) {
          userInfo = (user_info_t) packet.get("user_info");
          loginAccount=new UserAccount();
          // userInfo and its user_login_t must be non-null here; a null lands in the catch block
          // and reports FAIL.
          user_login_t user=userInfo.getUser_login();
          loginAccount.setUserId(userInfo.getUser_login().getUser_id());
          loginAccount.setSessionId(user.getSession_id());
          loginAccount.setIp(user.getUip());
          callBack.afterCommand(ReturnCase.SUCCESS, loginAccount);
        }else{
          callBack.afterCommand(ReturnCase.FAIL, null);
        }
      } catch (Exception e) {
        callBack.afterCommand(ReturnCase.FAIL, null);
        Log.e(TAG, Log.getStackTraceString(e));
        Log.d(TAG, "data len="+body.length);
        Log.d(TAG, "decode UniPacket exception="+e.getMessage());
      }
    } else {
      callBack.afterCommand(ReturnCase.FAIL, null);
    }
  }

  public interface CommandCallBack {
    /**
     * 
     * *命令执行之后的回调
     */
    public void afterCommand(ReturnCase returnCase, UserAccount account);

  }

  /**
   * *命令返回的结果
   * 
   */
  public enum ReturnCase {
    // 成功
    SUCCESS,
    // 失败
    FAIL;
  }
}
