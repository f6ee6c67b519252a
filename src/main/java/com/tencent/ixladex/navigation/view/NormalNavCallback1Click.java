package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavCallback1Click implements View.OnClickListener{
	final NormalNavView navView;
	
	NormalNavCallback1Click(NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View arg0) {
		// Sends callback code 1, as NormalNavBackClick does.
		navView.doCallback(1);
	}
	
}
