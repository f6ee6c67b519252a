/*
 * Toggles the NavSimulate pause and writes the returned flag into NormalNavView.simulateEnabled,
 * the field that SimulateNavSpeedClick checks. The given button is then relabelled from that same
 * flag.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.widget.Button;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.simu.NavSimulate;

class SimulateNavPauseClick implements View.OnClickListener{
	final NormalNavView navView;
	final Button pauseButton;
	
	SimulateNavPauseClick(NormalNavView simuNavView, Button pauseButton) {
		this.navView = simuNavView;
		this.pauseButton = pauseButton;
	}

	@Override
	public void onClick(View v) {
		// When pauseSimulate returns true the label becomes text_navi_show_left; when it returns
		// false the label becomes text_navi_show_pause.
		navView.simulateEnabled = NavSimulate.getInstance().pauseSimulate();
			
		if (navView.simulateEnabled) {
			pauseButton.setText(MapApplication.getContext()
					.getString(R.string.text_navi_show_left));
		} else {
			pauseButton.setText(MapApplication.getContext()
					.getString(R.string.text_navi_show_pause));
		}
	}
	
}
