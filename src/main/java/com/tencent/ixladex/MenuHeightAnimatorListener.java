/*
 * Per-frame updater for the menu tab height animation: while grading or navigating, each frame
 * writes the animated value into the shared layout params and lays out the tab again; otherwise it
 * shows the menu.
 */
package com.tencent.ixladex;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class MenuHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final MapActivity activity;
	final RelativeLayout.LayoutParams params ;
	MenuHeightAnimatorListener(MapActivity activity,RelativeLayout.LayoutParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {

		if (MapActivity.sGrading || MapActivity.sNavigating) {
			// The cast needs an Integer-valued animator, such as one built with
			// ValueAnimator.ofInt.
			int value = (Integer) animator.getAnimatedValue();
			params.height = value;
			activity.menuTab.setLayoutParams(params);
			activity.menuTab.requestLayout();
		}else {
			activity.showMenu();
		}
	}

}
