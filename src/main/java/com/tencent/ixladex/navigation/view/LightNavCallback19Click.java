package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavCallback19Click implements View.OnClickListener {

	final LightNavView lightNavView;
	
	LightNavCallback19Click( LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 19, as LightNavVoiceClick does.
		lightNavView.doCallback(19);
	}
	
}
