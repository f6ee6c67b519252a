/*
 * Click listener for the invite button row; it calls inviteFriend only when the adapter's context
 * is a WeekRankActivity, and does nothing otherwise.
 */
package com.tencent.ixladex.sns.adapter;

import android.view.View;

import com.tencent.ixladex.sns.activity.WeekRankActivity;

/**
 * 邀请好友按钮的点击监听器
 */
class WeekRankInviteClickListener implements View.OnClickListener {

	final WeekRankAdapter adapter;

	WeekRankInviteClickListener(WeekRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.context instanceof WeekRankActivity) {
			WeekRankActivity activity = (WeekRankActivity) adapter.context;
			activity.inviteFriend();
		}
	}
}
