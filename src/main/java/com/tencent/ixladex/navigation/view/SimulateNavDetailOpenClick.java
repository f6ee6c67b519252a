/*
 * Click handler that sends DETAIL_OPEN through doCallback and afterwards calls openDetail on the
 * same SimulateNavView.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavDetailOpenClick implements View.OnClickListener{
	final SimulateNavView simulateNavView;
	
	SimulateNavDetailOpenClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View view) {
		simulateNavView.doCallback(NavigationView.ViewClick.DETAIL_OPEN);
		simulateNavView.openDetail();
	}
	
}
