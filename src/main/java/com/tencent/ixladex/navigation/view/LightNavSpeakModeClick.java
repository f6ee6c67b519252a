/*
 * Flips the view's speakMode through setSpeakMode and then reports FOLLOW_BROAD, so the mode has
 * already changed when the callback is sent.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavSpeakModeClick implements View.OnClickListener{

	final LightNavView lightNavView;
	
	LightNavSpeakModeClick( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		lightNavView.setSpeakMode(!lightNavView.speakMode);
		lightNavView.doCallback(NavigationView.ViewClick.FOLLOW_BROAD);
	
	}
	
}
