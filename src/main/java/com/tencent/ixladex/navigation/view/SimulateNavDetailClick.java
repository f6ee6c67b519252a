/*
 * On click, reports DETAIL_OPEN through SimulateNavView.doCallback and then asks that view to open
 * its detail page.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class SimulateNavDetailClick implements View.OnClickListener {

	final SimulateNavView simulateNavView;

	SimulateNavDetailClick(SimulateNavView simuNavView) {
		simulateNavView = simuNavView;
	}

	@Override
	public void onClick(View v) {
		simulateNavView.doCallback(NavigationView.ViewClick.DETAIL_OPEN);
		simulateNavView.openDetail();

	}
}
