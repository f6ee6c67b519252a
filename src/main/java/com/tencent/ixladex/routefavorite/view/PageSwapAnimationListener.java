/*
 * Relays a swap animation's start and end to the PageSwapAnimation's optional listener.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.animation.Animation;

/**
 * 翻转动画监听，确认动画此时开始、结束
 *
 */
class PageSwapAnimationListener implements Animation.AnimationListener  {
	final PageSwapAnimation animation;
	PageSwapAnimationListener(PageSwapAnimation animation){
		this.animation=animation;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if (this.animation.listener != null) {
			this.animation.listener.onSwapStart();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (this.animation.listener != null) {
			this.animation.listener.onExchange(this.animation.view, this.animation.direction);
		}
		// Posted rather than run here, so the follow-up rotation starts on a later pass of the
		// view's queue, after onExchange has already run.
		this.animation.view.post(new PageSwapStarter(this.animation));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
