package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavMenuClick implements View.OnClickListener {

	final LightNavView lightNavView;

	LightNavMenuClick( final LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 4, as LightNavLandEventCloseClick does.
		lightNavView.doCallback(4);
	}

}
