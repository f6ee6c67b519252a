package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavRebroadcastClick implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavRebroadcastClick( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 5, the same code NormalNavLandRebroadcastClick sends.
		navView.doCallback(NavigationView.ViewClick.RE_BROAD);
	}
	
}
