/*
 * Handles the apply-fail page buttons, told apart by view id: back asks the page controller to
 * retry, and cancel releases the controller and then exits the map activity.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.R;

/**
 * 申请失败界面Button的OnclickListener
 *
 */
class ApplyFailClickListener implements View.OnClickListener {
	final ApplyFailView applyFailView;

	ApplyFailClickListener(ApplyFailView applyFailView) {
		this.applyFailView = applyFailView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back_view:
			applyFailView.pageController.retry();
			break;
		case R.id.fail_cancel_button:
			// Without a map activity, neither relase nor exit runs.
			if (applyFailView.mapActivity != null) {
				applyFailView.pageController.relase();
				applyFailView.mapActivity.exit();
			}
			break;
		}
	}
}
