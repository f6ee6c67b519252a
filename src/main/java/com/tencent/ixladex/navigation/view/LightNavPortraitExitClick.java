/*
 * Hands any click to the LightNavView it was built with, as doCallback(EXIT_FOLLOW), and ignores
 * which view was clicked.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavPortraitExitClick implements View.OnClickListener{

	final LightNavView lightNavView;
	
	LightNavPortraitExitClick( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}


	@Override
	public void onClick(View v) {
		// Sends callback code 7, as LightNavExitClick does.
		lightNavView.doCallback(NavigationView.ViewClick.EXIT_FOLLOW);
	}
}
