package com.tencent.ixladex.util;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.ixladex.MapApplication;

/**
 * Holds the Weibo share API, registered with the app key once.
 */
public class SinaShareHelper {

	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	public static IWeiboShareAPI mWeiboShareAPI;

	private static SinaShareHelper instance;

	private SinaShareHelper() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(MapApplication.getContext(), SINA_APP_KEY);
		mWeiboShareAPI.registerApp();
	}

	public static synchronized SinaShareHelper getInstance() {
		if (instance == null) {
			instance = new SinaShareHelper();
		}
		return instance;
	}
}
