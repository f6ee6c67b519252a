package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavRouteClick implements View.OnClickListener{
	final LightNavView lightNavView;
	
	LightNavRouteClick( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 3, as LightNavLandEventNotExistClick does.
		lightNavView.doCallback(3);
	}
	
}
