/*
 * Handles the choice made in the login popup. The clicked item's string resource id selects the
 * Weixin or QQ login path; each path is logged, tracked as a stat event and started on the
 * controller.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.view.ShowLoginWindow.ShowPopupWindowListener;
import com.tencent.ixladex.util.LogUtil;

/**
 * 微信或QQ登陆入口监听
 *
 */
class LoginPopupListener implements ShowPopupWindowListener{
	/**
	 * controller
	 */
	final MyAccountMainController controller;
	LoginPopupListener(MyAccountMainController controller) {
		this.controller = controller;
	};
	@Override
	public void onClick(Integer resId) {
		// resId is unboxed for the switch, so a null Integer throws NullPointerException. Ids
		// other than the two login strings are ignored.
		switch (resId) {
		case R.string.login_by_weixin:	//微信登录
			LogUtil.i( MyAccountMainController.logTag, "执行showLoginPopoupWindow  微信登录");
			StatServiceUtil.trackEvent(controller.context, "27", "我-微信登录", "我-微信登录");
			controller.gotoWeixinLoginPage();
			break;
		case R.string.login_by_qq:	//QQ登录
			LogUtil.i( MyAccountMainController.logTag, "执行showLoginPopoupWindow QQ登录");
			StatServiceUtil.trackEvent(controller.context, "28", "我-QQ登录", "我-QQ登录");
			controller.gotoQqLoginPage();
			break;
		default:
			break;
		}
	}

}
