package com.tencent.ixladex.sns.activity;

/**
 * JavaScript bridge object registered as "feedback".
 */
public class NavConclusionActivity$FeedBack {
	final NavConclusionActivity activity;

	public NavConclusionActivity$FeedBack(NavConclusionActivity activity) {
		this.activity = activity;
	}

	public void clickOnFeedBack() {
		// Hands the work to the activity's handler so it leaves the bridge thread.
		activity.handler.post(new FeedBackRunnable(this));
	}
}
