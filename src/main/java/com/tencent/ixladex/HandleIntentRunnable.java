/*
 * Deferred task that hands the activity's current intent to its handleIntent method.
 */
package com.tencent.ixladex;

class HandleIntentRunnable implements Runnable {

	final MapActivity activity;

	HandleIntentRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handleIntent(activity.getIntent());
	}
}
