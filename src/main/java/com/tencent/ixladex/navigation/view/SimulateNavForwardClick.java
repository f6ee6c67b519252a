/*
 * Click listener that forwards each tap to the SimulateNavView given at construction as a
 * USER_SIMU_FORWARD view click, ignoring the tapped view.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavForwardClick implements View.OnClickListener{
	
	final SimulateNavView simulateNavView;

	SimulateNavForwardClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 9; no other state changes here.
		simulateNavView.doCallback(NavigationView.ViewClick.USER_SIMU_FORWARD);
	}
	
}
