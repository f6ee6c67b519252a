/*
 * Click handler that ignores the clicked view and reports every click to the navigation view's
 * callback as a CLOUD_ROUTE event.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NavigationCallbackSecondClickListener implements android.view.View.OnClickListener {
	final NavigationView navigationView;

	NavigationCallbackSecondClickListener(NavigationView navigationView1) {
		navigationView = navigationView1;
	}

	@Override
	public void onClick(View v) {
		navigationView.doCallback(NavigationView.ViewClick.CLOUD_ROUTE);
	}
}
