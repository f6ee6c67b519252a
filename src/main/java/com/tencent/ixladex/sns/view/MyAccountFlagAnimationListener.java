/*
 * Keeps instantDemoSkipped true while the animation runs: it is set on start and cleared on end,
 * with repeats ignored, so other code can tell that this animation is in progress.
 */
package com.tencent.ixladex.sns.view;

import android.view.animation.Animation;

class MyAccountFlagAnimationListener implements Animation.AnimationListener {
	final MyAccountMainView myAccountMainView;

	MyAccountFlagAnimationListener(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		myAccountMainView.instantDemoSkipped = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		myAccountMainView.instantDemoSkipped = true;
	}
}
