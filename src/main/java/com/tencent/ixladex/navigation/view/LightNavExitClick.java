/*
 * Click handler whose only action is to report EXIT_FOLLOW through LightNavView.doCallback; it
 * changes no view state itself.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavExitClick implements View.OnClickListener{

	final LightNavView lightNavView;

	LightNavExitClick(LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View view) {
		// Sends callback code 7, as LightNavPortraitExitClick does.
		lightNavView.doCallback(NavigationView.ViewClick.EXIT_FOLLOW);
	}
	
}
