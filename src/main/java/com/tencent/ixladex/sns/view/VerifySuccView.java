/*
 * Success splash that inflates a layout containing a logo and, on startCount, fades that logo out.
 * VerifySuccAnimationListener then completes the hand-off when the fade ends.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;

/**
 * @breif 验证码验证成功的时候的启动页view，会显示动画
 */
public class VerifySuccView extends AuthNormalView {
	private View rootView;
	private View logoView;

	MapActivity mapActivity;
	AuthPageController pageController;

	public VerifySuccView(Context context, AuthPageController pageController) {
		super(context);
		// The page controller is stored only when the context is a MapActivity. With any other
		// context both fields stay null, and the end listener skips its page steps.
		if (context instanceof MapActivity) {
			this.mapActivity = (MapActivity) context;
			this.pageController = pageController;
		}
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.svc_app_loading_page_verify_success, null);
		addView(rootView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		logoView = rootView.findViewById(R.id.fl_logo);
	}

	/**
	 * Waits 2000 ms before the fade starts, without blocking the calling thread.
	 */
	public void startCount() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(1500);
		// With a 2000 ms offset and a 1500 ms duration, the logo becomes fully transparent about
		// 3500 ms after this call.
		animation.setStartOffset(2000);
		animation
				.setAnimationListener(new VerifySuccAnimationListener(this));
		// Keeps the logo at zero alpha after the animation ends, instead of returning it to
		// opaque.
		animation.setFillAfter(true);
		logoView.setAnimation(animation);
		animation.start();
	}

}
