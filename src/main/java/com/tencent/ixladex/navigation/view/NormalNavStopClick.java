package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavStopClick implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavStopClick( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 5, the same code NormalNavEndClick sends.
		navView.doCallback(5);
	}
	
}
