/*
 * Logs the outcome of binding the push token to the account: any return case other than
 * SERVER_SUCCESS, including null, is logged as an error; nothing happens before execution.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

/**
 * 信鸽token的绑定
 */
class TokenBindingCallback extends TafRemoteCommand.TafRemoteCommandCallback {
	final MapApplication application;

	TokenBindingCallback(MapApplication app) {
		this.application = app;
	}

	@Override
	public void onPreExecute(String returnCase, Object type) {
	}

	@Override
	public void onPostExecute(String returnCase, Object type) {
		if (!"SERVER_SUCCESS".equals(returnCase)) {
			Log.e(MapApplication.TAG, "XgTokenBindingCommand returnCase=" + returnCase);
		} else {
			Log.d(MapApplication.TAG, "XgTokenBindingCommand success");
		}
	}
}
