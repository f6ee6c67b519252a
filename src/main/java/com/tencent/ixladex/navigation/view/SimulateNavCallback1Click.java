package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavCallback1Click implements View.OnClickListener{

	final SimulateNavView simulateNavView;
	SimulateNavCallback1Click(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View arg0) {
		// Sends callback code 1, as SimulateNavBackClick does.
		simulateNavView.doCallback(1);
	}
}
