/*
 * Receives scroll callbacks from ProgressGestureDetector's GestureDetectorCompat. While the
 * detector's flag is set, it converts each step's horizontal movement into a fraction of the touch
 * area width.
 */
package com.tencent.ixladex.radio.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.ixladex.sns.util.Log;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ProgressGestureDetector detector;

	ScrollGestureListener(ProgressGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		Log.d("PlayProgressGestureDetector", "onScroll: " + e1.toString()
				+ e2.toString() + ", distanceX=" + distanceX + ", distanceY="
				+ distanceY);

		if (!detector.isGestureDetected()) {
			// Returning false leaves the scroll unconsumed while progress gestures are off.
			return false;
		} else {
			float deltaX = -distanceX;
			float deltaY = -distanceY;

			if (detector.changedListener != null) {
				// For example, a 51.2 px rightward step over the default width of 1024 gives 0.05.
				float deltaXRate = deltaX / detector.touchAreaWidth;
				detector.changedListener.onChanged(deltaXRate);
			}
		}
		return true;
	}

}
