/*
 * Hands any click to the LightNavView it was built with, as doCallback(EVENT_THANK), and ignores
 * which view was clicked.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavEventThankClick implements View.OnClickListener{

	final LightNavView lightNavView;
	

	LightNavEventThankClick( final LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 19, as LightNavLandEventThankClick does.
		lightNavView.doCallback(NavigationView.ViewClick.EVENT_THANK);
	}
	
}
