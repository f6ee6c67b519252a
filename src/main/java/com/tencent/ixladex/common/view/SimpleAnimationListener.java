package com.tencent.ixladex.common.view;

import android.view.animation.Animation;

/**
 * Animation listener that does nothing, for listeners that need only one of its calls.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
