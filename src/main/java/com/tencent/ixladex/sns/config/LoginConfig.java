/*
 * Constant app ids, keys and login type for the QQ, WeChat and account login code.
 */
package com.tencent.ixladex.sns.config;

/**
 * 登录配置
 * 
 */
public class LoginConfig {
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	public static final long LOGIN_APP_ID = 0L;
	public static final String LOGIN_TYPE = "WT_LOGIN";
		
	/** 微信appId appKey */
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_KEY";
}
