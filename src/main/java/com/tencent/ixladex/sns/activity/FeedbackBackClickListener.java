package com.tencent.ixladex.sns.activity;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

	final FeedbackActivity activity;
	
	FeedbackBackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Delegates to the activity's onBackKey handling.
		activity.onBackKey();
	}

}
