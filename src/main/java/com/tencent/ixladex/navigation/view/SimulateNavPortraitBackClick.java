/*
 * Click listener that turns each tap into an EXIT_NAV view click on the SimulateNavView it holds;
 * the tapped view is not used.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavPortraitBackClick implements View.OnClickListener{

	final SimulateNavView simulateNavView;
	SimulateNavPortraitBackClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 1, as SimulateNavBackClick does.
		simulateNavView.doCallback(NavigationView.ViewClick.EXIT_NAV);
	}
}
