/*
 * Runs the hand-off after the success fade, and only onAnimationEnd does anything. The shown flag
 * is saved even when no map activity is present. The release, splash and dialog steps need one and
 * run in that order.
 */
package com.tencent.ixladex.sns.view;

import android.view.animation.Animation;

import com.tencent.ixladex.util.Settings;

class VerifySuccAnimationListener implements Animation.AnimationListener {
	final VerifySuccView owner;
	
	VerifySuccAnimationListener(VerifySuccView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 设置已经展示过启动画面
		Settings.getInstance().put("GUIDE_SHOWN", true);
		if (owner.mapActivity != null) {
			// 销毁启动白板
			owner.pageController.relase();
			owner.mapActivity.destroySplash();
			// 检查弹出对话框
			owner.mapActivity.showDialogs();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
