/*
 * Routes the three auth splash buttons by view id: the first opens the apply page, the second the
 * verify page, and the third exits the map activity.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;

/**
 * 授权界面上3个Button的OnClickListener
 *
 */
class AuthSplashClickListener implements View.OnClickListener {
	final AuthSplashView authSplashView;

	AuthSplashClickListener(AuthSplashView authSplashView) {
		this.authSplashView = authSplashView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.first_button: {
			AuthPageController pageController = authSplashView.pageController;
			pageController.switchTo("APPLY_TAG_VIEW");
			break;
		}
		case R.id.second_button: {
			AuthPageController pageController = authSplashView.pageController;
			pageController.switchTo("VERIFY_TAG_VIEW");
			break;
		}

		// 退出程序
		case R.id.third_button:
			// With no map activity the third button does nothing; ids other than these three are
			// ignored.
			if (authSplashView.mapActivity != null) {
				authSplashView.mapActivity.exit();
			}
			break;
		}
	}	
}
