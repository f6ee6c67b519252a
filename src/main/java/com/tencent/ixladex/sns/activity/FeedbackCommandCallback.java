/*
 * Receives the feedback submission result. It dismisses the activity's progress dialog at once,
 * then posts a FeedbackResultRunnable to run 300 ms later.
 */
package com.tencent.ixladex.sns.activity;

import android.os.Handler;

import com.tencent.ixladex.sns.model.FeedbackCommand.FeedbackCommandCallBack;
import com.tencent.ixladex.sns.model.FeedbackCommand.ReturnCase;

class FeedbackCommandCallback implements FeedbackCommandCallBack {

	final FeedbackActivity activity;
	
	FeedbackCommandCallback(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterFeedbackCommand(ReturnCase result) {
		activity.progressDialog.dismiss();
        // new Handler() binds to the calling thread's Looper, so this callback must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new FeedbackResultRunnable(this, result), 300);
	}

}
