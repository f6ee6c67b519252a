/*
 * Toggles the button on click, animated or not according to its animateToggle flag.
 */
package com.tencent.obd.view;

import android.view.View;

class ToggleButtonClickListener implements View.OnClickListener {
	final ToggleButton button;
	ToggleButtonClickListener(ToggleButton button) {
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		button.toggle(button.animateToggle);
	}
}
