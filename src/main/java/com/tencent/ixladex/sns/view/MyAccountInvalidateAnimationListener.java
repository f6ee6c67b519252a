/*
 * Keeps instantDemoSkipped true for the span of the animation. On end, it clears the flag and
 * invalidates instantDataLayout so the layout redraws once the animation has finished.
 */
package com.tencent.ixladex.sns.view;

import android.view.animation.Animation;

class MyAccountInvalidateAnimationListener implements Animation.AnimationListener {
	final MyAccountMainView myAccountMainView;

	MyAccountInvalidateAnimationListener(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		myAccountMainView.instantDemoSkipped = false;
		myAccountMainView.instantDataLayout.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		myAccountMainView.instantDemoSkipped = true;
	}
}
