/*
 * Drives the toggle button's cover from a rebound spring. Each spring update passes the spring's
 * current value straight to setCoverVisibility.
 */
package com.tencent.obd.view;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class ToggleButtonSpringListener extends SimpleSpringListener {
	final ToggleButton button;
	ToggleButtonSpringListener(ToggleButton button) {
		this.button = button;
	}
	
	@Override
	public void onSpringUpdate(Spring spring) {
		double translation = spring.getCurrentValue();
		button.setCoverVisibility(translation);
	}
}
