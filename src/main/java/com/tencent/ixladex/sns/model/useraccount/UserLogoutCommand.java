/*
 * Sends a logout_user request for one account and builds a new UserAccount from the new_user login
 * the server returns. execute copies session, uin, ip and user id into a user_login_t, encodes it
 * in a UniPacket and posts it through NetUser. onResult decodes the reply and reports SUCCESS with
 * the new account when the return code is 0, and FAIL otherwise. setCallBack must be called before
 * the reply arrives, since every outcome of onResult calls it.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.user_login_t;

/**
 * user_login_t 封装  调用logout_user 获取到临时的user_login_t，根据返回生成新的UserAccount
 */
public class UserLogoutCommand extends NetUser {
    private static final String simpleName = UserLogoutCommand.class.getSimpleName();

    private CommandCallBack callBack;
    
    UserAccount userAccount= null;
    
    /**
     * account must be non-null; its fields are read only when execute runs, so later changes to it
     * before then are sent.
     */
    public UserLogoutCommand(UserAccount account)
    {
    	userAccount = account;
    }
    
    public void setCallBack(CommandCallBack callBack) {
        this.callBack = callBack;
    }
    
    public void execute() {
    	user_login_t useLogin = new user_login_t();
    	useLogin.setSession_id(userAccount.getSessionId());
    	useLogin.setUin(userAccount.getUin());
    	useLogin.setUip(userAccount.getIp());
    	useLogin.setUser_id(userAccount.getUserId());
    	StringBuilder builder = new StringBuilder("");
        useLogin.display(builder, 0);
        Log.d(simpleName, "userLogin=" + useLogin);
        
        UniPacket uniPacket = new UniPacket();
        uniPacket.setEncodeName("UTF-8");
        uniPacket.setRequestId(9001);
        uniPacket.setServantName("login");
        uniPacket.setFuncName("logout_user");
        uniPacket.put("user_login", useLogin);
        byte[] postData = uniPacket.encode();
        setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
        this.sendPostRequest(
        		TafServiceConfig.IXLADEX_URL(), 
                "sosomap ixladex", postData, false, false);
    }

    @Override
    public void onResult(int code, byte[] data, String desc) {
        Log.d(simpleName, "call onResult, isResultOK=" + code);
        // A transport failure or an empty body reports FAIL without decoding.
        if (code != 0 || data == null) {
        	callBack.afterCommand(ReturnCase.FAIL, null);
        	return ;
        }
        try {
            // **************************** decode userInfo
            UniPacket uniPacket = new UniPacket();
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(data);
            
            int ret = (Integer) uniPacket.get("");
            Log.d(simpleName, "ret=" + ret);
            Log.d(simpleName, "data len=" + data.length);
            
            // Only ret 0 counts as success; any other code fails, with no separate case for
            // positive values as UserLoginCommand has.
            if (ret == 0) {
                user_login_t newUserLogin = (user_login_t) uniPacket.get("new_user");
                
                StringBuilder builder = new StringBuilder("");
                newUserLogin.display(builder, 0);
                Log.d(simpleName, "newUserLogin=" + newUserLogin);
                
                // The new account holds only user id, session id and ip; tokens, nickname and
                // login flags from the old account are not copied, so every other field keeps
                // UserAccount's defaults.
                UserAccount userAccount = new UserAccount();
                userAccount.setUserId(newUserLogin.getUser_id());
                userAccount.setSessionId(newUserLogin.getSession_id());
                userAccount.setIp(newUserLogin.getUip());

                callBack.afterCommand(ReturnCase.SUCCESS, userAccount);
            } else {
                callBack.afterCommand(ReturnCase.FAIL, null);
            }
        } catch (Exception e) {
            callBack.afterCommand(ReturnCase.FAIL, null);
            Log.e(simpleName, Log.getStackTraceString(e));
            Log.d(simpleName, "data len=" + data.length);
            Log.d(simpleName, "decode UniPacket exception=" + e.getMessage());
        }
    }

    public interface CommandCallBack {
        public void afterCommand(ReturnCase returnCase, UserAccount userAccount);
    }

    /**
     * A SUCCESS/FAIL enum of its own, separate from UserLoginCommand.ReturnCase, so callers must
     * compare against this type.
     */
    public enum ReturnCase {
        SUCCESS, FAIL
    }

}
