/*
 * Hands any click to the LightNavView it was built with, as doCallback(EVENT_THANK), and ignores
 * which view was clicked.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavLandEventThankClick implements View.OnClickListener {

	final LightNavView lightNavView;
	
	LightNavLandEventThankClick( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 19, as LightNavEventThankClick does.
		lightNavView.doCallback(NavigationView.ViewClick.EVENT_THANK);
	}
	
}
