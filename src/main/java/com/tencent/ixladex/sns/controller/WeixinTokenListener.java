/*
 * Turns an obtained Weixin access token into a login. It logs success and passes the open id,
 * access token and refresh token to the controller's loginUser as a WEIXIN_OPEN_PLATFORM login.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand.LoginType;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper.OnGetAccesTokenListener;
import com.tencent.ixladex.util.LogUtil;

/**
 * 获取微信接入token的回调
 *
 */
class WeixinTokenListener implements OnGetAccesTokenListener{
	/**
	 * MyAccountMainController
	 */
	final MyAccountMainController controller;
	WeixinTokenListener(MyAccountMainController controller) {
		this.controller = controller;
	}
	@Override
	public void onGetAccesToken(String openId, String accesToken,
			String refreshToken) {
		LogUtil.i( MyAccountMainController.logTag,"微信登录 成功");
		controller.loginUser(LoginType.WEIXIN_OPEN_PLATFORM, openId, accesToken, refreshToken );
	}

}
