package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavCallback4Click implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavCallback4Click( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 4, as NormalNavMenuClick does.
		navView.doCallback(4);
	}
}
