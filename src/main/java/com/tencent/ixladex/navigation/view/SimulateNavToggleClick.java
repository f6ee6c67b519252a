/*
 * Flips SimulateNavView.playEnabled, updates the switch text from the new value, and then reports
 * USER_SIMU_BEGIN. The callback is sent on every click, whether play is turning on or off.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavToggleClick implements View.OnClickListener{
	final SimulateNavView simulateNavView;
	
	SimulateNavToggleClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View v) {
		simulateNavView.playEnabled = !simulateNavView.playEnabled;
		simulateNavView.updateSwitchText(simulateNavView.playEnabled);
		simulateNavView.doCallback(NavigationView.ViewClick.USER_SIMU_BEGIN);
	}
	
}
