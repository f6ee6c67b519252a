/*
 * Handles any message by clearing the activity's initFlag; the message's what and obj are ignored,
 * and nothing happens once the activity is gone or finishing.
 */
package com.tencent.ixladex;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.util.IxlaDexLog;

import java.lang.ref.WeakReference;

class CoverHandler extends Handler {
	/**
	 * Weak, so a queued message does not keep the activity reachable.
	 */
	private WeakReference<MapActivity> activityRef;

	public CoverHandler(MapActivity activity) {
		activityRef = new WeakReference<MapActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		IxlaDexLog.d(MapActivity.TAG, "MapView handleMessage");
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.initFlag = false;
		IxlaDexLog.d(MapActivity.TAG, "cover::cover gone");
	}
}
