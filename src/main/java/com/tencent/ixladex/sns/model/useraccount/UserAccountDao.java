package com.tencent.ixladex.sns.model.useraccount;

import com.tencent.ixladex.util.Settings;

/**
 * Persists the single current UserAccount in Settings under fixed keys.
 */
public class UserAccountDao {
  private static UserAccountDao instance = null;
  
  public static UserAccountDao getInstance() {
    if(instance == null) {
      instance = new UserAccountDao();
    }
    return instance;
  }
  
  private UserAccountDao() {
  }
  
  /**
   * A null account is ignored. Every key written here must match the key read back in
   * getUserAccount.
   */
  public synchronized void save(UserAccount ua) {
    if (ua != null) {
      Settings.getInstance().put("USER_ACCOUNT_USER_ID", ua.getUserId());
      Settings.getInstance().put("USER_ACCOUNT_SESSION_ID", ua.getSessionId());
      Settings.getInstance().put("USER_ACCOUNT_IP", ua.getIp());
      Settings.getInstance().put("USER_ACCOUNT_UIN", ua.getUin());
      Settings.getInstance().put("USER_ACCOUNT_NICKNAME", ua.getNickname());
      Settings.getInstance().put("USER_ACCOUNT_USER_ICON_URL", ua.getUserIconUrl());
      Settings.getInstance().put("USER_ACCOUNT_GENDER", ua.getGender());
      Settings.getInstance().put("USER_ACCOUNT_LOGINED_QQ", ua.isLoginedQQ());
      Settings.getInstance().put("USER_ACCOUNT_SYNC_TO_WEIBO", ua.isSyncToWeibo());
      Settings.getInstance().put("USER_ACCOUNT_TOKEN", ua.getToken());
      Settings.getInstance().put("USER_ACCOUNT_OPEN_ID", ua.getOpenId());
      Settings.getInstance().put("USER_ACCOUNT_ACCESS_TOKEN", ua.getAccessToken());
      Settings.getInstance().put("USER_ACCOUNT_REFRESH_TOKEN", ua.getRefreshToken());
      Settings.getInstance().put("USER_ACCOUNT_LOGIN_TYPE", ua.getLoginType());
    }
  }
  
  /**
   * Returns null when the stored user id is 0. That covers never having saved, and also saving an
   * account whose userId is 0.
   */
  public synchronized  UserAccount getUserAccount() {
    Long lValue = Settings.getInstance().getLong("USER_ACCOUNT_USER_ID");
    if(lValue == 0) {
      return null;
    }
    String strValue = Settings.getInstance().getString("USER_ACCOUNT_SESSION_ID");
    Integer iValue = Settings.getInstance().getInt("USER_ACCOUNT_IP");
    Long lValue2 = Settings.getInstance().getLong("USER_ACCOUNT_UIN");
    String strValue2 = Settings.getInstance().getString("USER_ACCOUNT_NICKNAME");
    String strValue3 = Settings.getInstance().getString("USER_ACCOUNT_USER_ICON_URL");
    Integer iValue2 = Settings.getInstance().getInt("USER_ACCOUNT_GENDER");
    boolean boolValue = Settings.getInstance().getBoolean("USER_ACCOUNT_LOGINED_QQ");
    boolean boolValue2 = Settings.getInstance().getBoolean("USER_ACCOUNT_SYNC_TO_WEIBO");
    String strValue4 = Settings.getInstance().getString("USER_ACCOUNT_TOKEN");
    // A new object is built on every call, so changes to it are not stored until it is passed to
    // save.
    UserAccount ua = new UserAccount();
    ua.setUserId(lValue);
    ua.setSessionId(strValue);
    ua.setIp(iValue);
    ua.setUin(lValue2);
    ua.setNickname(strValue2);
    ua.setUserIconUrl(strValue3);
    ua.setGender(iValue2);
    ua.setLoginedQQ(boolValue);
    ua.setSyncToWeibo(boolValue2);
    ua.setToken(strValue4);
    String strValue5 = Settings.getInstance().getString("USER_ACCOUNT_OPEN_ID");
    String strValue6 = Settings.getInstance().getString("USER_ACCOUNT_ACCESS_TOKEN");
    String strValue7 = Settings.getInstance().getString("USER_ACCOUNT_REFRESH_TOKEN");
    Integer iValue3 = Settings.getInstance().getInt("USER_ACCOUNT_LOGIN_TYPE");
    ua.setOpenId(strValue5);
    ua.setAccessToken(strValue6);
    ua.setRefreshToken(strValue7);
    ua.setLoginType(iValue3);
    
    return ua;
    
  }
}
