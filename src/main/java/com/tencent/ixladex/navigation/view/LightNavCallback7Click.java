package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavCallback7Click implements View.OnClickListener{

	final LightNavView lightNavView;
	
	LightNavCallback7Click( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}


	@Override
	public void onClick(View arg0) {
		// Sends callback code 7, as LightNavExitClick does.
		lightNavView.doCallback(7);
	}
}
