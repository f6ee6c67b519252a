/*
 * Entry screen the WeChat SDK launches with a result; it has no layout, dispatches the intent to
 * onReq or onResp, sends the back-to-map broadcast and finishes in onCreate.
 */
package com.tencent.ixladex.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d("WXEntryActivity", "onReq paramBaseReq");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.d("WXEntryActivity", "onReq paramBaseReq");
		// Passes the response on to the listeners held by WeixinOpenSdkHelper.
		WeixinOpenSdkHelper.getInstance().notifyAllOnRespListeners(baseResp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("WXEntryActivity", "onCreate");
		super.onCreate(savedInstanceState);
		// Any failure here is swallowed so that finish() below still runs.
		try {
			WXManager.getInstance().handleIntent(getIntent(), this);
			WXManager.getInstance().backToMap();
		} catch (Exception e) {

		}

		finish();
	}

}
