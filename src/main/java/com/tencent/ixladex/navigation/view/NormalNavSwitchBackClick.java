/*
 * Click listener that turns each tap into an EXIT_NAV view click on the NormalNavView it holds;
 * the tapped view is not used.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavSwitchBackClick implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavSwitchBackClick(NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 1, as NormalNavBackClick does.
		navView.doCallback(NavigationView.ViewClick.EXIT_NAV);
	}
	
}
