/*
 * Toggles the LightNavView bottom bar only while NavSimulate is both shown and running; otherwise
 * the click does nothing. Opening the bar resyncs the test seek bar to the simulator's list size
 * and current point.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class LightNavSimuPanelClick implements View.OnClickListener {

	final LightNavView lightNavView;

	LightNavSimuPanelClick(LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		if (NavSimulate.getInstance().isShowSimulate()
				&& NavSimulate.getInstance().isSimulate()) {
			if (lightNavView.bottomBar.getVisibility() == View.VISIBLE) {
				lightNavView.bottomBar.setVisibility(View.GONE);
			} else {
				lightNavView.bottomBar.setVisibility(View.VISIBLE);
				// The maximum is set before the progress because SeekBar clamps progress to its
				// maximum. With an old maximum of 100 and a current point of 150, setting progress
				// first would leave 100.
				lightNavView.testSeekBar.setMax(NavSimulate
						.getInstance().getListSize());
				lightNavView.testSeekBar.setProgress(NavSimulate.getInstance()
						.getSurGpsPoint());
			}
		}
	}

}
