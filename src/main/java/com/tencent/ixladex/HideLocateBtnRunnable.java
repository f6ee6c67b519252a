/*
 * Hides the locate button when location mode is following, or while navigating when the navigation
 * state is in follow mode; in every other case the button is left as it is.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.navigation.ui.MapStateNavigation;

class HideLocateBtnRunnable implements Runnable {

	final MapActivity activity;

	HideLocateBtnRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LocationModeController lm = LocationModeController.getInstance(activity);

		// The short-circuit skips the cast when already following; while sNavigating is true,
		// currentState must be a MapStateNavigation or the cast throws.
		if (lm.isFollowing()
				|| (MapActivity.sNavigating && ((MapStateNavigation) activity.currentState)
						.isFollowMode())) {
			activity.mLocateBtn.setVisibility(View.GONE);
		}
	}
}
