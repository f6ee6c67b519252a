/*
 * Plays a page turn on one view by rotating it about its center with Rotate3DAnimation from 0 to
 * plus or minus 90 degrees over 300 ms, speeding up as it goes. The chosen direction is kept in a
 * field, and a single PageSwapAnimationListener built with this object is attached to every run.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.tencent.ixladex.routefavorite.util.Rotate3DAnimation;

public class PageSwapAnimation {
	OnPageSwapListener listener = null;
	View view = null;
	int direction = OnPageSwapListener.LEFTTORIGHT;
	private Animation.AnimationListener animationListener = new PageSwapAnimationListener(this);
	
	public PageSwapAnimation(OnPageSwapListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}
	
	public void leftToRight() {
		animateSwap(OnPageSwapListener.LEFTTORIGHT);
	}
	
	public void rightToLeft() {
		animateSwap(OnPageSwapListener.RIGHTTOLEFT);
	}
	
	private void animateSwap(int dir) {
		direction = dir;
		// The pivot comes from the current size, so the view must already be laid out; before
		// layout both are 0 and the pivot is the top-left corner.
		final float centerX = view.getWidth() / 2f;
		final float centerY = view.getHeight() / 2f;
		float des = 90f;
		if(dir == OnPageSwapListener.RIGHTTOLEFT) {
			des = -90f;
		}
		Rotate3DAnimation rotation = new Rotate3DAnimation(0, des, centerX, centerY, true);
		rotation.setDuration(300);
		// With fillAfter off, the view returns to its unrotated state once the animation ends.
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(animationListener);
		view.startAnimation(rotation);
	}

	public interface OnPageSwapListener {
		/**
		 * The signs match the rotation: RIGHTTOLEFT turns to -90 degrees, LEFTTORIGHT to +90.
		 */
		static final int RIGHTTOLEFT = -1;
		static final int LEFTTORIGHT = 1;
		
		public void onSwapStart();
		public void onExchange(View view, int direction);
		public void onSwapEnd();
	}
}
