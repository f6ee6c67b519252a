/*
 * Keeps a ProgressGestureDetector's touch area size equal to its activity's decor view size, so
 * that later scroll steps are scaled by the current window width.
 */
package com.tencent.ixladex.radio.util;

import android.view.ViewTreeObserver;

import com.tencent.ixladex.sns.util.Log;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProgressGestureDetector detector;

	GlobalLayoutListener(ProgressGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onGlobalLayout() {
		// This runs after every global layout pass, not only the first, so a resize or rotation
		// updates the width before the next scroll is scaled.
		detector.touchAreaWidth = detector.activity.getWindow().getDecorView().getWidth();
		detector.touchAreaHeight = detector.activity.getWindow().getDecorView().getHeight();
		Log.d("PlayProgressGestureDetector", "mTounchAreaWidth=" + detector.touchAreaWidth
				+ ", mTounchAreaHeight=" + detector.touchAreaHeight);

	}

}
