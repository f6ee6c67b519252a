/*
 * Sends a login_user request through NetUser and turns the reply into an updated UserAccount. A
 * constructor fixes the login type and credentials. execute then loads the stored account (failing
 * at once if there is none), fills login_req_t with the credentials for that type plus the stored
 * user id and session, encodes it in a UniPacket and posts it. onResult decodes the return code: 0
 * copies ids, tokens and profile into the account and reports SUCCESS, a positive code goes to
 * onLoginedAtAnotherPlace, and any other code or a decode error reports FAIL. setCallBack must be
 * called before execute, since every path calls the callback.
 */
package com.tencent.ixladex.sns.model.useraccount;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.beacon.event.UserAction;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyNetUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.statistics.UsingStatistics;

import ixladex.login_req_t;
import ixladex.user_info_t;

/**
 * login_req_t 封装  调用login_user 获取到 user_info_t 根据情况更新UserAccount
 */
public class UserLoginCommand extends NetUser {
    
    private login_req_t request;
    private user_info_t userInfo;
    private UserAccount userAccount;
    /**
     * true sends confirm_login 0 and false sends 1; UserAccountManager sets it to true when it
     * refreshes a stored login.
     */
    private boolean update = false;
    private UserLoginCommandCallBack callBack;
    /**
     * Starts as WT_LOGIN_PLATFORM; every constructor overwrites it.
     */
    int loginType = LoginType.WT_LOGIN_PLATFORM;
    /**
     * openId, accessToken and refreshToken are used only for the two open-platform types and
     * default to empty strings.
     */
    String openId = "";
    String accessToken = "";
    String refreshToken = "";
    
    //qq登录
    private String uin;
    /**
     * uin and token are used only with WT_LOGIN_PLATFORM; uin is kept as text and parsed to a Long
     * in execute.
     */
    private String token;
    
  
    /**
     * This constructor and the next leave uin null, so they need an open-platform type; with
     * WT_LOGIN_PLATFORM, execute would try to parse a null uin.
     */
    public UserLoginCommand(int type,String openId,String access_token){
    	loginType = type;
    	this.openId = openId;
    	this.accessToken = access_token;
    }
    
    public UserLoginCommand(int type,String openId,String access_token,String refresh_token){
    	this.loginType = type;
    	this.openId = openId;
    	this.accessToken = access_token;
    	this.refreshToken = refresh_token;
    }
    
    /**
     * Copies credentials only for the type stored in the account; any other type leaves every
     * credential at its default.
     */
    public UserLoginCommand(UserAccount account){
    	loginType = account.getLoginType();
    	if(loginType == LoginType.WT_LOGIN_PLATFORM){
    		uin = new Long(account.getUin()).toString();
    		token = account.getToken();
    	}else if(loginType == LoginType.WEIXIN_OPEN_PLATFORM || loginType == LoginType.QQ_OPEN_PLATFORM){
    		openId = account.getOpenId();
    		accessToken = account.getAccessToken();
    		refreshToken = account.getRefreshToken();
    	}
    }
    
    public UserLoginCommand(String uin,String token){
    	this.token = token;
    	this.uin = uin;
    	loginType = LoginType.WT_LOGIN_PLATFORM;
    }
    
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setCallBack(UserLoginCommandCallBack callBack) {
        this.callBack = callBack;
    }

    public void execute() {
        // The stored account is loaded here, not taken from the constructor argument; with none
        // stored the command fails at once, without a request, while getUserAccount starts uid
        // registration.
        userAccount = UserAccountManager.getUserAccount();
        if(userAccount == null){
			Log.d("UserLoginCommand", "userAccount is null");
        	callBack.afterUserLoginCommand(ReturnCase.FAIL, null);
        	return;
        }
        request = new login_req_t();
        UsingStatistics instance = UsingStatistics.instance;
		String channel = instance.getChannel();
		request.setFr(channel);
        request.setUip(MyNetUtil.getIpv4());
        // One credential set goes into the request; for any other type value neither branch runs
        // and only the common fields are sent.
        if(loginType == LoginType.WT_LOGIN_PLATFORM){
        	 request.setUin(new Long(uin));
             request.setSkey(token);
             request.setAppid("YOUR_WT_APP_ID");
        }else if(loginType == LoginType.WEIXIN_OPEN_PLATFORM || loginType == LoginType.QQ_OPEN_PLATFORM ){
        	request.setClient_type(loginType);
        	if(loginType == LoginType.WEIXIN_OPEN_PLATFORM){
        		request.setClient_appid("YOUR_WEIXIN_APP_ID");
        		request.setApp_key("YOUR_APP_KEY");
        	}else if(loginType == LoginType.QQ_OPEN_PLATFORM){
        		request.setClient_appid("YOUR_QQ_APP_ID");
        		request.setApp_key("YOUR_APP_KEY");
        	}
        	request.setOpenid(openId);
        	request.setAccess_token(accessToken);
        	request.setRefresh_token(refreshToken);
        }
        // User id and session come from the account loaded above for every login type.
        request.setUser_id(userAccount.getUserId());
        request.setSession_id(userAccount.getSessionId());
        request.setPf("android");
        request.setFace_tag("ixladex");
        
        if (isUpdate()) {
            request.setConfirm_login(0);
        } else {
            request.setConfirm_login(1);
        }
        
        request.setChannel(channel);
        if(StatServiceUtil.sInit)
		{
        	try{
        		request.setImei(UserAction.getQIMEI());
        	}catch(Exception e)
        	{
        		
        	}
		}
        // Servant login and function login_user select the remote call; the request goes under the
        // key login_req, and onResult reads the reply back under the keys "" and user_info.
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName("UTF-8");
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("login");
        uniPacket.setFuncName("login_user");
        uniPacket.put("login_req", request);
        byte[] postData = uniPacket.encode();
        this.setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
        this.sendPostRequest(
                TafServiceConfig.IXLADEX_URL(),
                "sosomap ixladex", postData, false, false);
    }

    @Override
    public void onResult(int code, byte[] data, String desc) {
        Log.d("UserLoginCommand", "call onResult, isResultOK=" + code);
        // A transport failure or an empty body reports FAIL without decoding.
        if (code != 0 || data == null) {
        	callBack.afterUserLoginCommand(ReturnCase.FAIL, null);
        	return;
        }
        try {
            // **************************** decode userInfo
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(data);
            // The empty key holds the server's return code; a missing or non-Integer value throws,
            // and the catch below reports FAIL.
            int ret = (Integer) uniPacket.get("");
            
			Log.d("UserLoginCommand", "ret=" + ret);
			Log.d("UserLoginCommand", "data len=" + data.length);
            
            // ret 0 is success, ret above 0 is passed on as the date argument of
            // onLoginedAtAnotherPlace, and ret below 0 fails.
            if (ret == 0) {
                userInfo = (user_info_t) uniPacket.get("user_info");
                // The updates go to the account object loaded in execute, and that same object is
                // handed to the callback, which LoginResultCallBack then saves.
                userAccount.setUserId(userInfo.getUser_login().getUser_id());
                userAccount.setSessionId(userInfo.getUser_login().getSession_id());
                userAccount.setIp(userInfo.getUser_login().getUip());
                userAccount.setLoginType(loginType);
                if(loginType == LoginType.WT_LOGIN_PLATFORM){
					userAccount.setUin(userInfo.getUin());
					userAccount.setToken(token);
                }else if(loginType == LoginType.WEIXIN_OPEN_PLATFORM || loginType == LoginType.QQ_OPEN_PLATFORM){
                	userAccount.setOpenId(openId);
                	String access_token = userInfo.access_token;
                	String refresh_token = userInfo.refresh_token;
                	// Keeps the tokens that were sent when the server returns none or the same
                	// access token, and otherwise stores the server's new pair. For example,
                	// sending A/R with an empty reply keeps A/R, while a reply of A2/R2 stores
                	// A2/R2.
                	if(TextUtils.isEmpty(access_token) || access_token.equals(accessToken)){
                		userAccount.setAccessToken(accessToken);
                		userAccount.setRefreshToken(refreshToken);
                	}else{
                		userAccount.setAccessToken(access_token);
                		userAccount.setRefreshToken(refresh_token);
                	}
                }
                userAccount.setNickname(userInfo.getNick());
                userAccount.setGender(userInfo.getGender());
                userAccount.setUserIconUrl(userInfo.getFace());
                
                // Every successful login sets isLoginedQQ and sync to true whatever the type;
                // UserAccountManager reads that flag to choose this command again next time.
                userAccount.setLoginedQQ(true);
                userAccount.setSyncToWeibo(true);
                
                callBack.afterUserLoginCommand(ReturnCase.SUCCESS, userAccount);
            } else if(ret > 0) {
            	callBack.onLoginedAtAnotherPlace(ret);
            }else{
            	callBack.afterUserLoginCommand(ReturnCase.FAIL, null);
            }
        } catch (Exception e) {
            callBack.afterUserLoginCommand(ReturnCase.FAIL, null);
            Log.e("UserLoginCommand", Log.getStackTraceString(e));
            Log.d("UserLoginCommand", "data len=" + data.length);
            Log.d("UserLoginCommand", "decode UniPacket exception=" + e.getMessage());
        }
    }

    /**
     * Codes compared against UserAccount.getLoginType and sent as client_type for the two
     * open-platform types.
     */
    public static class LoginType {
    	public static int WT_LOGIN_PLATFORM = 2;
    	public static int QQ_OPEN_PLATFORM = 0;
    	public static int WEIXIN_OPEN_PLATFORM = 1;
    }

    public enum ReturnCase {
        SUCCESS, FAIL
    }

    /**
     * onLoginedAtAnotherPlace receives the server's positive return code instead of a SUCCESS or
     * FAIL result.
     */
    public interface UserLoginCommandCallBack {
        public void afterUserLoginCommand(ReturnCase returnCase, UserAccount userAccount);
        
        public void onLoginedAtAnotherPlace(int date);
    }

}
