/*
 * Cancel button of the recommended offline map dialog: it logs the recommend-cancel statistics
 * event, then dismisses the alert dialog without queuing any download.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RecommendDismissClickListener implements View.OnClickListener {

	final OffMapRecommendedDialog recommendDialog;
	final AlertDialog dialog;

	RecommendDismissClickListener(OffMapRecommendedDialog recommendDialog,
			AlertDialog dialog) {
		this.recommendDialog = recommendDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_RECOMMEND_CANCEL);
		dialog.dismiss();
	}

}
