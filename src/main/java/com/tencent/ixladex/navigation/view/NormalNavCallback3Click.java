package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavCallback3Click implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavCallback3Click(NormalNavView norView) {
		this.navView = norView;
	}
	@Override
	public void onClick(View arg0) {
		// Sends callback code 3, as NormalNavRouteClick does.
		navView.doCallback(3);
	}
}
