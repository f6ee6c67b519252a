/*
 * Download button of the recommended offline map dialog. It dismisses the dialog and brings up the
 * offline map manager when city data is already initialized. One second later it queues the
 * recommended city through DelayedDownloadRunnable, posted on the given view.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RecommendedDownloadClickListener implements View.OnClickListener {

	final OffMapRecommendedDialog recommendDialog;
	final AlertDialog dialog;
	final TextView view;

	RecommendedDownloadClickListener(OffMapRecommendedDialog recommendDialog,
			AlertDialog dialog, TextView view) {
		this.recommendDialog = recommendDialog;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (CityDataManager.getInstance().hasInited) {
			Intent intent = OffMapManagerActivity
					.getIntentToMe(recommendDialog.mContext);
			// With CLEAR_TOP and SINGLE_TOP, an existing manager instance in the task is brought
			// to the top and reused instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			recommendDialog.mContext.startActivity(intent);
		}
		view.postDelayed(new DelayedDownloadRunnable(this), 1000);
		StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_RECOMMEND_DIRECT_DOWNLOAD);
	}

}
