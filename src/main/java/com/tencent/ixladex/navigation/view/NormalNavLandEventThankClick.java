/*
 * Click listener that turns each tap into an EVENT_THANK view click on the NormalNavView given at
 * construction, and changes nothing else.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavLandEventThankClick implements View.OnClickListener {

	final NormalNavView navView;

	NormalNavLandEventThankClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 19, as NormalNavEventThankClick does.
		navView.doCallback(NavigationView.ViewClick.EVENT_THANK);
	}

}
