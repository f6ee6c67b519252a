package com.tencent.ixladex.citydownload.ui;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ResumeDownloadClickListener implements View.OnClickListener {

	final OffMapManagerActivity activity;
	final CityData cityData;
	final Dialog dialog;

	ResumeDownloadClickListener(OffMapManagerActivity activity, CityData cityData,
			Dialog resumeDownloadDialog) {
		this.activity = activity;
		this.cityData = cityData;
		this.dialog = resumeDownloadDialog;
	}

	@Override
	public void onClick(View view) {
		// Records the event before the download starts and the dialog closes.
		StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_LONG_CLICK_DELETE);
		activity.deleteCityAsync(activity, cityData);
		dialog.dismiss();
	}

}
