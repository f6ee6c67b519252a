/*
 * Click listener that sends HIDE_ENLARGE to its NormalNavView and then records a statistics event
 * through StatServiceUtil.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class NormalNavLandHideEnlargeClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavLandHideEnlargeClick( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback 11, then records statistics event "437", the same as NormalNavHideEnlargeClick.
		navView.doCallback(NavigationView.ViewClick.HIDE_ENLARGE);
		// Runs after the callback, so an exception thrown by doCallback leaves this event
		// unrecorded.
		StatServiceUtil.trackEvent("437");
	
	}
}
