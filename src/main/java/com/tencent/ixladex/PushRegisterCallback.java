/*
 * Push registration callback: on success it stores the token handed back as data in a static
 * field, then asks the application to bind it to the user's account; failure is only logged.
 */
package com.tencent.ixladex;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.ixladex.sns.util.Log;

/**
 * 信鸽推送的注册
 */
class PushRegisterCallback implements XGIOperateCallback {
	final MapApplication application;

	PushRegisterCallback(MapApplication app) {
		this.application = app;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Log.d(MapApplication.TAG, "registerPush success data=" + data);
		MapApplication.xgToken = (String) data;
		// 手动绑定token到账号
		application.bindXgTokenToAccount();
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.d(MapApplication.TAG, "registerPush failed data=" + data);
	}
}
