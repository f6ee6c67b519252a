/*
 * On click, toggles the pause of the shared NavSimulate instance and stores the returned flag in
 * LightNavView.testMode, then relabels the given button from that flag. LightNavSpeedClick reads
 * the same testMode field and ignores clicks while it is true.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.widget.Button;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.simu.NavSimulate;

class LightNavPauseClick implements View.OnClickListener {
	final LightNavView lightNavView;
	final Button pauseButton;

	LightNavPauseClick( LightNavView liNavView, Button button) {
		this.lightNavView = liNavView;
		this.pauseButton = button;
	}

	@Override
	public void onClick(View v) {
		// The return value of pauseSimulate alone decides the label: text_navi_show_left when it
		// is true, text_navi_show_pause when it is false.
		lightNavView.testMode = NavSimulate.getInstance()
				.pauseSimulate();
		if (lightNavView.testMode) {
			pauseButton.setText(MapApplication.getContext().getString(
					R.string.text_navi_show_left));
		} else {
			pauseButton.setText(MapApplication.getContext().getString(
					R.string.text_navi_show_pause));
		}
	}

}
