/*
 * Takes the QQ open-platform login reply and, when it reports success, passes the openid and
 * access token to the controller's loginUser with an empty refresh token. Errors, a non-zero ret
 * and cancellation are only tracked as stat events; errors and a non-zero ret also show a toast.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand.LoginType;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登陆监听回调
 *
 */
class QqLoginListener implements IUiListener{
	/**
	 * controller
	 */
	final MyAccountMainController controller;
	QqLoginListener(MyAccountMainController controller) {
		this.controller = controller;
	}
	@Override
	public void onError(UiError error) {
		StatServiceUtil.trackEvent(StatisticsKey.LOGIN_QQ_FAIL);
		ToastHelper.ShowStandardToast("Error:" + error.errorMessage);
	}
	@Override
	public void onComplete(Object result) {
		// A reply that is not a JSONObject, or that lacks ret, openid, access_token or expires_in,
		// ends in the catch. The catch drops it with no toast or stat.
		try {
			JSONObject json = (JSONObject) result;
			int ret = json.getInt("ret");
			// Any non-zero ret is a failure, and its value is shown in the toast.
			if ( ret != 0 ) {
				LogUtil.i( MyAccountMainController.logTag, "QQ登录 失败");
				StatServiceUtil.trackEvent(StatisticsKey.LOGIN_QQ_FAIL);
				ToastHelper.ShowStandardToast("登录失败: ret=" + ret );
			} else {
				LogUtil.i( MyAccountMainController.logTag, "QQ登录 成功");
				StatServiceUtil.trackEvent(StatisticsKey.LOGIN_QQ_SUCCESS);
				String openId = json.getString("openid");
				String accessToken = json.getString("access_token");
				String expires_in = json.getString("expires_in");
				Log.d( MyAccountMainController.logTag, "openId="+openId+"; expires_in="+expires_in );
				// No refresh token is read from the reply, so an empty string is passed.
				String refreshToken = "";
				controller.loginUser(LoginType.QQ_OPEN_PLATFORM, openId, accessToken, refreshToken );
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCancel() {
		StatServiceUtil.trackEvent(StatisticsKey.LOGIN_QQ_CANCLE);
	}

}
