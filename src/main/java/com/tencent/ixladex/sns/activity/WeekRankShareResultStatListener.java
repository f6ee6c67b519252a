/*
 * Share result listener for the week-rank screen. It records one statistics event on success and a
 * different one on failure, using the WEEK_RANK_INVITE_WEIXIN keys.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.SharedUtil.SharedResultListener;

/**
 * 分享结果的统计回调
 */
class WeekRankShareResultStatListener implements SharedResultListener {
	final WeekRankActivity activity;

	WeekRankShareResultStatListener(WeekRankActivity weekRankActivity) {
		this.activity = weekRankActivity;
	}

	@Override
	public void onSharedSuccess() {
		StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_INVITE_WEIXIN_SUCCESS);
	}

	@Override
	public void onSharedFail() {
		StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_INVITE_WEIXIN_FAIL);
	}

}
