package com.tencent.ixladex;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Tells whether the app is in the background: it is once no activity of the app has been resumed
 * for a moment after the last one paused. While in the background, the stop-locate broadcast ends
 * location updates.
 */
public class SnsActivityManager {

	public static final SnsActivityManager instance = new SnsActivityManager();

	/** How long after the last pause the app counts as in the background. */
	private static final long BACKGROUND_DELAY = 1000;

	public interface IntoBackgroundCallback {
		void onIntoBackground(boolean into);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final ActivityActionRunnable backgroundAction = new ActivityActionRunnable(this);

	private final StopLocateObserver stopLocateObserver = new StopLocateObserver(this);

	private final ArrayList<IntoBackgroundCallback> callbacks = new ArrayList<IntoBackgroundCallback>();

	private boolean inBackground = true;

	private SnsActivityManager() {
	}

	public void registerCallback(IntoBackgroundCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public boolean appIsInBackground() {
		return inBackground;
	}

	public void onResume(String name) {
		handler.removeCallbacks(backgroundAction);
		if (inBackground) {
			inBackground = false;
			MapReceiver.getInstance().unregisterObserver(stopLocateObserver);
			notifyCallbacks(false);
		}
	}

	public void onPause(String name) {
		backgroundAction.setName(name);
		handler.removeCallbacks(backgroundAction);
		handler.postDelayed(backgroundAction, BACKGROUND_DELAY);
	}

	void enterBackground() {
		if (!inBackground) {
			inBackground = true;
			MapReceiver.getInstance().registerObserver(stopLocateObserver);
			notifyCallbacks(true);
		}
	}

	private void notifyCallbacks(boolean into) {
		for (IntoBackgroundCallback callback : new ArrayList<IntoBackgroundCallback>(callbacks)) {
			callback.onIntoBackground(into);
		}
	}
}
