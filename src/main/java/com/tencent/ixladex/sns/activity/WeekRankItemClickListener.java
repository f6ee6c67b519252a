/*
 * Opens another user's score summary from a tap in the week ranking. The tapped row's
 * user_score_info_t is taken from the activity's adapter, and a null item is ignored. A negative
 * top score shows a no-data toast instead of navigating. Otherwise the tapped user, the activity's
 * own score info and its driving info are passed as extras to NavSummaryOtherActivity.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.user_score_info_t;

class WeekRankItemClickListener implements AdapterView.OnItemClickListener {

	final WeekRankActivity activity;

	WeekRankItemClickListener(WeekRankActivity weekRankActivity) {
		this.activity = weekRankActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		user_score_info_t userInfo = activity.rankAdapter.getItem(position);
		if(userInfo == null) return;
		if(userInfo.getTop_score()<0){
			//当列表显示 -1 时，表示没有最好成绩 不用跳入另一个页面
			ToastHelper.showCustomToast(activity, activity.getString(R.string.car_club_rank_no_data), Toast.LENGTH_LONG);
		}
		else{
			// The statistics event is tracked only when isMineScore is true for the tapped row;
			// navigation happens in either case.
			if (activity.isMineScore(userInfo)) {
				StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_OHTER_SUMMARY);
			}
			Intent intent = new Intent(activity,NavSummaryOtherActivity.class);
			intent.putExtra("userInfo", userInfo);
			intent.putExtra("mineInfo", activity.mineScoreInfo);
			intent.putExtra("weekMostScoreInfo", activity.mineDrivingInfo);
			activity.startActivity(intent);
		}
	}

}
