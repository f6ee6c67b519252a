package com.tencent.ixladex.sns.config;

public class HttpJsonServiceConfig {
	public static final String NAV_ABSTRACT_URL = 
			"http://test.map.example/navtemp/";
	
	/**
	 * Same string as TafServiceConfig.IXLADEX_USER_AGENT. Keep both in step if one changes.
	 */
	public static final String IXLADEX_USER_AGENT = "sosomap ixladex";

	public static final String JSON_INFO_ERROR = "error";

	public static final String JSON_INFO = "info";

	/**
	 * 根据code获取access token接口地址
	 */
	public static final String WEIXIN_GET_ACCESS_TOKEN_URL = 
			"https://api.weixin.qq.com/sns/oauth2/access_token";
	
}
