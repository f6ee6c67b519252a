/*
 * Gesture listener that lets scrolls change the volume only while the bar reports a detected
 * gesture. Each such scroll reposts the bar's auto-close runnable and passes the scroll distances
 * to adjustVolumeByDrag. Returning true consumes the event; false leaves it unhandled.
 */
package com.tencent.ixladex.radio.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VolumeBarGestureListener extends GestureDetector.SimpleOnGestureListener {

	final AudioVolumeBar bar;
	
	VolumeBarGestureListener(AudioVolumeBar bar) {
		this.bar = bar;
	}
	
	/* 
	 * 重写OnGestureListener接口的onScroll,根据是否触发了手势来特殊处理。
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (bar.isGestureDetected()) {
			bar.rePostAutoCloseRunnable();
			bar.adjustVolumeByDrag(distanceX, distanceY);
			return true;
		}
		return false;
	}

}
