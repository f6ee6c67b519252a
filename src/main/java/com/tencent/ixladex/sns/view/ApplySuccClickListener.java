/*
 * Sends every click to the verify page by switching the auth page controller to the
 * VERIFY_TAG_VIEW tag, whichever view fired it.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.sns.controller.AuthPageController;

/**
 * 申请成功界面按钮的OnclickListener
 *
 */
class ApplySuccClickListener implements View.OnClickListener {
	final ApplySuccView applySuccView;

	ApplySuccClickListener(ApplySuccView applySuccView) {
		this.applySuccView = applySuccView;
	}

	@Override
	public void onClick(View v) {
		AuthPageController pageController = applySuccView.pageController;
		pageController.switchTo("VERIFY_TAG_VIEW");
	}
}
