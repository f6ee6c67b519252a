package com.tencent.ixladex.util;

import android.app.Activity;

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

	/** The activity that began the last Weibo share; the Weibo answer is handed back to it. */
	private Activity sharedActivity;

	private SinaShareHelper() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(MapApplication.getContext(), SINA_APP_KEY);
		mWeiboShareAPI.registerApp();
	}

	public Activity getSharedActivity() {
		return sharedActivity;
	}

	void setSharedActivity(Activity activity) {
		sharedActivity = activity;
	}

	public static synchronized SinaShareHelper getInstance() {
		if (instance == null) {
			instance = new SinaShareHelper();
		}
		return instance;
	}
}
