/*
 * Hands any click to the LightNavView it was built with, as doCallback(EVENT_NOT_EXIST), and
 * ignores which view was clicked.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavLandEventNotExistClick implements View.OnClickListener{
	final LightNavView lightNavView;
	
	LightNavLandEventNotExistClick( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 3, as LightNavEventNotExistClick does.
		lightNavView.doCallback(NavigationView.ViewClick.EVENT_NOT_EXIST);
	}
}
