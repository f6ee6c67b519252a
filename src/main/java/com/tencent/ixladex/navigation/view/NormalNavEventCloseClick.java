/*
 * Click listener that hands each tap to the NormalNavView given at construction as an EVENT_CLOSE
 * view click; the tapped view is ignored.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavEventCloseClick implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavEventCloseClick(NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 4, as NormalNavLandEventCloseClick does.
		navView.doCallback(NavigationView.ViewClick.EVENT_CLOSE);
	}
	
}
