/*
 * Runnable that starts a 300 ms decelerating 3D rotation around the view's centre, with
 * SwapAnimationListener attached.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.tencent.ixladex.routefavorite.util.Rotate3DAnimation;

/**
 * 翻转动画
 *
 */
final class PageSwapStarter implements Runnable {
	final PageSwapAnimation pageAnimation; 
	private Animation.AnimationListener animationListener ;

	PageSwapStarter( PageSwapAnimation animation) {
		pageAnimation = animation;
		animationListener = new SwapAnimationListener(this); 
	}	
	
	@Override
	public void run() {
		// The centre is read when the runnable runs, not when it is built, so it uses the view's
		// current laid-out size.
		float centerX = pageAnimation.view.getWidth() / 2.0f;
		float centerY = pageAnimation.view.getHeight() / 2.0f;
		Animation animation;
		// Left-to-right turns from 270 to 360 degrees and any other direction from 90 back to 0;
		// both end with the view flat.
		if (pageAnimation.direction == PageSwapAnimation.OnPageSwapListener.LEFTTORIGHT){
			animation = new Rotate3DAnimation(270, 360, centerX, centerY, false);
		}
		else {
			animation = new Rotate3DAnimation(90, 0, centerX, centerY, false);
		}

		animation.setDuration(300);
		animation.setFillAfter(false);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setAnimationListener(animationListener);
		pageAnimation.view.startAnimation(animation);
	}
}
