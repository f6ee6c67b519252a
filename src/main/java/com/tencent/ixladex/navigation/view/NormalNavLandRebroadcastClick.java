/*
 * Click listener that forwards each tap to the NormalNavView given at construction as a RE_BROAD
 * view click, ignoring the tapped view.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavLandRebroadcastClick implements View.OnClickListener{

	final NormalNavView navView;
	NormalNavLandRebroadcastClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	
	public void onClick(View v) {
		// Sends callback code 5, the same code NormalNavRebroadcastClick sends.
		navView.doCallback(NavigationView.ViewClick.RE_BROAD);
	}
	
}
