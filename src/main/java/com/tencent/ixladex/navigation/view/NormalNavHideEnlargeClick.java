/*
 * Click listener that sends HIDE_ENLARGE to its NormalNavView and then records a statistics event
 * through StatServiceUtil.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class NormalNavHideEnlargeClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavHideEnlargeClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}
	@Override
	public void onClick(View v) {
		// Same as NormalNavLandHideEnlargeClick: callback 11, then statistics event "437".
		navView.doCallback(NavigationView.ViewClick.HIDE_ENLARGE);
		// Tracked after the callback, so an exception thrown by doCallback skips the statistics
		// event.
		StatServiceUtil.trackEvent("437");
	}
	
}
