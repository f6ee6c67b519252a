/*
 * Posted task that tears down the splash screen; run casts the stored activity to MapActivity, so
 * the activity passed in must be one.
 */
package com.tencent.ixladex;

import android.app.Activity;

class DestroySplashRunnable implements Runnable {
	final Guide guide;
	final Activity activity;
	DestroySplashRunnable(Guide guide, Activity activity) {
		this.guide = guide;
		this.activity = activity;
	}

	@Override
	public void run() {
		((MapActivity) activity).destroySplash();
	}
}
