/*
 * On click, toggles the NavSimulate pause and stores the returned flag in
 * NormalNavView.simulateEnabled, then relabels the given button from it. NormalNavSpeedTextClick
 * and SimulateNavSpeedClick read the same field and ignore clicks while it is true.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.widget.Button;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.simu.NavSimulate;

class NormalNavPauseButtonClick implements View.OnClickListener {

	final NormalNavView navView;
	final Button pauseButton;
	NormalNavPauseButtonClick(NormalNavView normalNavView, Button button) {
		this.navView = normalNavView;
		this.pauseButton = button;
	}

	@Override
	public void onClick(View v) {
		// A true result selects text_navi_show_left for the label and a false result selects
		// text_navi_show_pause.
		navView.simulateEnabled = NavSimulate.getInstance()
				.pauseSimulate();
		if (navView.simulateEnabled) {
			pauseButton.setText(MapApplication
					.getContext().getString(R.string.text_navi_show_left));
		} else {
			pauseButton.setText(MapApplication
					.getContext().getString(R.string.text_navi_show_pause));
		}
	}
}
