/*
 * Mutable holder for a user's identity and session: user id, session id, ip stored as an int, uin,
 * nickname, icon url, gender, a token, two login flags, openId, accessToken, refreshToken and a
 * login type. UserAccountDao persists every field, while TempUserLoginCommand fills only userId,
 * sessionId and ip.
 */
package com.tencent.ixladex.sns.model.useraccount;

/**
 * 用户的基础信息
 * 
 */
public class UserAccount {

  // 每个用户的唯一标示号码
  private long userId = 0;
  /**
   * Null until set; the no-argument constructor leaves every String field null.
   */
  private String sessionId;
  // IP
  private int ip = 0;
  /**
   * Defaults to 0, as do userId, ip and gender.
   */
  private long uin = 0;
  // 昵称
  private String nickname;
  // 用户的头像icon
  private String userIconUrl;
  // 性别
  private int gender = 0;
  private String token;
  // 是否登陆了QQ
  private boolean loginedQQ;
  // 是否同步到微博
  private boolean syncToWeibo;

  private String openId;
  private String accessToken;
  private String refreshToken;
  /**
   * Plain int with no constants defined here; UserAccountDao stores and restores it unchanged.
   */
  private int loginType;

  /**
   * Used by TempUserLoginCommand and UserAccountDao, which fill fields through setters.
   */
  public UserAccount() {
  }
  /**
   * Sets the ten basic fields in parameter order. openId, accessToken and refreshToken stay null
   * and loginType stays 0 until their setters are called.
   */
  public UserAccount(long userId, String sessionId, int ip, long uin, String nickname,
      String userIconUrl, int gender,String token,boolean loginedQQ,boolean syncToWeibo) {
    this.userId = userId;
    this.sessionId = sessionId;
    this.ip = ip;
    this.uin = uin;
    this.nickname = nickname;
    this.userIconUrl = userIconUrl;
    this.gender = gender;
    this.token=token;
    this.loginedQQ=loginedQQ;
    this.syncToWeibo=syncToWeibo;
  }

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * TempUserLoginCommand copies this int to and from the request's uip field without conversion.
   */
  public int getIp() {
    return ip;
  }

  public void setIp(int ip) {
    this.ip = ip;
  }

  public long getUin() {
    return uin;
  }

  public void setUin(long uin) {
    this.uin = uin;
  }

  public String getNickname() {
    return nickname;
  }


  public void setNickname(String nickname) {
    this.nickname = nickname;
  }


  public String getUserIconUrl() {
    return userIconUrl;
  }


  public void setUserIconUrl(String userIconUrl) {
    this.userIconUrl = userIconUrl;
  }

  public int getGender() {
    return gender;
  }


  public void setGender(int gender) {
    this.gender = gender;
  }


  public boolean isLoginedQQ() {
    return loginedQQ;
  }


  public void setLoginedQQ(boolean loginedQQ) {
    this.loginedQQ = loginedQQ;
  }


  public String getToken() {
    return token;
  }


  public void setToken(String token) {
    this.token = token;
  }


  public boolean isSyncToWeibo() {
    return syncToWeibo;
  }

  public void setSyncToWeibo(boolean syncToWeibo) {
    this.syncToWeibo = syncToWeibo;
  }
  public String getOpenId() {
    return openId;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }
  
  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public int getLoginType() {
    return loginType;
  }

  public void setLoginType(int loginType) {
    this.loginType = loginType;
  }

  /**
   * Lists all fourteen fields in declaration order, printing null Strings as null.
   */
  @Override
  public String toString() {
    return "UserAccount [userId=" + userId + ", sessionId=" + sessionId + ", ip=" + ip + ", uin="
        + uin + ", nickname=" + nickname + ", userIconUrl=" + userIconUrl + ", gender=" + gender
        + ", token=" + token + ", loginedQQ=" + loginedQQ + ", syncToWeibo=" + syncToWeibo
        + ", openId=" + openId + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken
        + ", loginType=" + loginType + "]";
  }

  
  
}
