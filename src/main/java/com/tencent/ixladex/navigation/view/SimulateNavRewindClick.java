/*
 * Click listener that forwards each tap to the SimulateNavView given at construction as a
 * USER_SIMU_REWIND view click, ignoring the tapped view.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavRewindClick implements View.OnClickListener{

	final SimulateNavView simulateNavView;
	
	SimulateNavRewindClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 10; no other state changes here.
		simulateNavView.doCallback(NavigationView.ViewClick.USER_SIMU_REWIND);
	}
	
}
