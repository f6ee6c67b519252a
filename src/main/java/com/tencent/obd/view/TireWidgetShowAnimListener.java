/*
 * When the show animation ends, makes the tire widget's tireView visible. Unlike the hide
 * listener, it leaves the animating flag untouched.
 */
package com.tencent.obd.view;

import android.view.View;
import android.view.animation.Animation;

class TireWidgetShowAnimListener implements Animation.AnimationListener {
	final TireWidgetView view;
	TireWidgetShowAnimListener(TireWidgetView view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.tireView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
