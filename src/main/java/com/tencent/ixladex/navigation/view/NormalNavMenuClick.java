package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavMenuClick implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavMenuClick(NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 4, as NormalNavLandEventCloseClick does.
		navView.doCallback(4);
	}
	
}
