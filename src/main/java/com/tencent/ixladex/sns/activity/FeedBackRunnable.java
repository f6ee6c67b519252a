/*
 * Records a statistics event for the feedback link on the conclusion page, then opens
 * FeedbackActivity with the forward slide animation.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Intent;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;

class FeedBackRunnable implements Runnable {
	final NavConclusionActivity.FeedBack feedBack;
	
	FeedBackRunnable(NavConclusionActivity.FeedBack feedBack) {
		this.feedBack = feedBack;
	}

	public void run() {
		StatServiceUtil.trackEvent(this.feedBack.activity,"70","打分结果-吐槽","点击打分页面的我要吐槽");
		Intent intent = new Intent(feedBack.activity, FeedbackActivity.class);
		this.feedBack.activity.startActivity(intent);
		// Called right after startActivity so that the transition applies to this launch.
		this.feedBack.activity.overridePendingTransition(
				R.anim.nav_pre_enter, R.anim.nav_cur_exit);
	}
}
