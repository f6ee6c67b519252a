/*
 * Click listener that reports each tap to the NormalNavView it holds as an EVENT_NOT_EXIST view
 * click, whichever view was tapped.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavEventNotExistClick implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavEventNotExistClick(NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 3, as NormalNavLandEventNotExistClick does.
		navView.doCallback(NavigationView.ViewClick.EVENT_NOT_EXIST);
	}
	
}
