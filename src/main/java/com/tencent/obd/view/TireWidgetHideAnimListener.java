/*
 * When the tire widget's hide animation ends, clears the widget's animating flag and makes
 * tireView visible.
 */
package com.tencent.obd.view;

import android.view.View;
import android.view.animation.Animation;

class TireWidgetHideAnimListener implements Animation.AnimationListener {
	final TireWidgetView view;
	TireWidgetHideAnimListener(TireWidgetView view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Both fields are updated only at the end of the animation, so animating stays true for
		// its whole length.
		view.animating = false;
		view.tireView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
