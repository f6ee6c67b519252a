/*
 * Click handler that sends EXIT_NAV through NormalNavView.doCallback and does nothing else to the
 * view.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavBackClick implements View.OnClickListener{

	final NormalNavView navView;
	NormalNavBackClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 1, as NormalNavSwitchBackClick does.
		navView.doCallback(NavigationView.ViewClick.EXIT_NAV);
	}
	
}
