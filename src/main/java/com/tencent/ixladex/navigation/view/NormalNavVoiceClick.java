package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavVoiceClick implements View.OnClickListener {

	final NormalNavView navView;

	NormalNavVoiceClick( NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	public void onClick(View arg0) {
		// Sends callback code 19, as NormalNavLandEventThankClick does.
		navView.doCallback(19);
	}

}
