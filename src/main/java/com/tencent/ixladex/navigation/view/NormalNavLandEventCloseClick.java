/*
 * Click listener that forwards each tap to its NormalNavView as an EVENT_CLOSE view click; the
 * tapped view itself is not used.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavLandEventCloseClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavLandEventCloseClick( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback code 4, as NormalNavEventCloseClick does.
		navView.doCallback(NavigationView.ViewClick.EVENT_CLOSE);
	}
}
