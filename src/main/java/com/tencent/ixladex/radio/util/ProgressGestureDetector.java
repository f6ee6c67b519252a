/*
 * Turns horizontal scrolling on an activity into progress changes, each given as a fraction of the
 * window width. Callers must pass touch events through dispatchTouchEvent and set gestureDetected.
 * Only while that flag is set does ScrollGestureListener forward scroll steps to the
 * OnChangedListener. GlobalLayoutListener writes the touch area fields that this scaling uses.
 */
package com.tencent.ixladex.radio.util;

import android.app.Activity;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;

public class ProgressGestureDetector {

	Activity activity;
	ProgressGestureDetector.OnChangedListener changedListener;
	private boolean gestureDetected = false;
	
	/**
	 * These defaults apply only until the first layout pass overwrites them with the decor view
	 * size.
	 */
	int touchAreaWidth = 1024;
	int touchAreaHeight = 2048;
	private GestureDetectorCompat gestureDetector;
	private ScrollGestureListener gestureListener = new ScrollGestureListener(this);
	public interface OnChangedListener {
		/**
		 * deltaXRate is one scroll step's horizontal movement divided by the touch area width, and
		 * it is positive when the finger moves right.
		 */
		public void onChanged(float deltaXRate);
	}

	public ProgressGestureDetector(Activity activity) {
		this.activity = activity;
		gestureDetector = new GestureDetectorCompat(activity, gestureListener);
		
		activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutListener(this));
		
	}

	public void setOnChangedListener(ProgressGestureDetector.OnChangedListener changedListener) {
		this.changedListener = changedListener;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev);
	}

	public boolean isGestureDetected() {
		return gestureDetected;
	}

	public void setGestureDetected(boolean gestureDetected) {
		this.gestureDetected = gestureDetected;
	}
}
