/*
 * Hands any click to the LightNavView it was built with, as doCallback(EVENT_CLOSE), and ignores
 * which view was clicked.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavEventCloseClick implements View.OnClickListener {

	final LightNavView lightNavView;

	LightNavEventCloseClick( final LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 4, as LightNavLandEventCloseClick does.
		lightNavView.doCallback(NavigationView.ViewClick.EVENT_CLOSE);
	}

}
