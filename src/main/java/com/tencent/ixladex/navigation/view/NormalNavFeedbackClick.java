package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class NormalNavFeedbackClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavFeedbackClick( NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		// Sends callback 11, then records statistics event "437", the same as NormalNavStatClick.
		navView.doCallback(11);
		StatServiceUtil.trackEvent("437");
	
	}
}
