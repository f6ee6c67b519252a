/*
 * Saves a UserAccount into the Settings key-value store under one USER_ACCOUNT_ key per field, and
 * rebuilds it from those keys. getInstance lazily creates a single shared instance. save and
 * getUserAccount are synchronized on that instance, so a read through this class does not
 * interleave with a save. A stored user id of 0 marks that no account is saved.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.tencent.ixladex.util.Settings;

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
  
  public synchronized void save(UserAccount ua) {
    // A null account is ignored and leaves the stored keys as they were.
    if (ua != null) {
      // Each field is written with a separate put, so the keys change one at a time. Only the
      // synchronized getUserAccount is kept from reading in between.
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
   * Builds a fresh UserAccount on each call, so changing the result does not touch the stored
   * values until save is called again.
   */
  public synchronized  UserAccount getUserAccount() {
    // A stored userId of 0 means no account, so null is returned before any other key is read.
    Long userId = Settings.getInstance().getLong("USER_ACCOUNT_USER_ID");
    if(userId == 0) {
      return null;
    }
    String sessionId = Settings.getInstance().getString("USER_ACCOUNT_SESSION_ID");
    Integer ip = Settings.getInstance().getInt("USER_ACCOUNT_IP");
    Long uin = Settings.getInstance().getLong("USER_ACCOUNT_UIN");
    String nickname = Settings.getInstance().getString("USER_ACCOUNT_NICKNAME");
    String userIconUrl = Settings.getInstance().getString("USER_ACCOUNT_USER_ICON_URL");
    Integer gender = Settings.getInstance().getInt("USER_ACCOUNT_GENDER");
    boolean loginedQQ = Settings.getInstance().getBoolean("USER_ACCOUNT_LOGINED_QQ");
    boolean syncToWeibo = Settings.getInstance().getBoolean("USER_ACCOUNT_SYNC_TO_WEIBO");
    String token = Settings.getInstance().getString("USER_ACCOUNT_TOKEN");
    // Filled from the stored keys; the four third-party fields are read afterwards but go into the
    // same object.
    UserAccount ua = new UserAccount();
    ua.setUserId(userId);
    ua.setSessionId(sessionId);
    ua.setIp(ip);
    ua.setUin(uin);
    ua.setNickname(nickname);
    ua.setUserIconUrl(userIconUrl);
    ua.setGender(gender);
    ua.setLoginedQQ(loginedQQ);
    ua.setSyncToWeibo(syncToWeibo);
    ua.setToken(token);
    String openId = Settings.getInstance().getString("USER_ACCOUNT_OPEN_ID");
    String accessToken = Settings.getInstance().getString("USER_ACCOUNT_ACCESS_TOKEN");
    String refreshToken = Settings.getInstance().getString("USER_ACCOUNT_REFRESH_TOKEN");
    Integer loginType = Settings.getInstance().getInt("USER_ACCOUNT_LOGIN_TYPE");
    ua.setOpenId(openId);
    ua.setAccessToken(accessToken);
    ua.setRefreshToken(refreshToken);
    ua.setLoginType(loginType);
    
    return ua;
    
  }
}
