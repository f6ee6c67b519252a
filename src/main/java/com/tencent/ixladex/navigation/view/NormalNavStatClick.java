package com.tencent.ixladex.navigation.view;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class NormalNavStatClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavStatClick(NormalNavView normalNavView) {
		navView = normalNavView;
	}
	@Override
	public void onClick(View v) {
		// Same as NormalNavFeedbackClick: callback 11, then statistics event "437".
		navView.doCallback(11);
		StatServiceUtil.trackEvent("437");
	}
	
}
