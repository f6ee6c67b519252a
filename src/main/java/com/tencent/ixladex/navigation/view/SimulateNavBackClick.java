/*
 * Click handler whose only action is to send EXIT_NAV through SimulateNavView.doCallback; it
 * changes nothing in the view itself.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavBackClick implements View.OnClickListener{
	final SimulateNavView simulateNavView;
	
	SimulateNavBackClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 1, as SimulateNavPortraitBackClick does.
		simulateNavView.doCallback(NavigationView.ViewClick.EXIT_NAV);
	}
	
}
