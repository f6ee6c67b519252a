package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavEndClick implements View.OnClickListener{

	final NormalNavView navView;
	NormalNavEndClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	
	public void onClick(View arg0) {
		// Sends callback code 5, the same code NormalNavStopClick sends.
		navView.doCallback(5);
	}
	
}
