/*
 * Click handler that toggles LightNavView.speakMode through setSpeakMode first and only afterwards
 * reports FOLLOW_BROAD through doCallback.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavSpeakToggleClick implements View.OnClickListener{

	final LightNavView lightNavView;
	
	LightNavSpeakToggleClick( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		lightNavView.setSpeakMode(!lightNavView.speakMode);
		lightNavView.doCallback(NavigationView.ViewClick.FOLLOW_BROAD);
	}
	
}
