/*
 * Sets up a report detail screen: it builds the view over the given model, shows a progress bar,
 * then starts the model's init. back simply finishes the host activity.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.view.View;

import com.tencent.ixladex.sns.model.MyReportDetailModel;
import com.tencent.ixladex.sns.view.MyReportDetailView;

public class MyReportDetailController {
	private Activity activity;
	private MyReportDetailModel reportDetailModel;
	private MyReportDetailView reportDetailView;
	
	public MyReportDetailController(Activity activity, MyReportDetailModel reportDetailModel) {
		this.activity = activity;
		this.reportDetailModel = reportDetailModel;
		reportDetailView = new MyReportDetailView(activity, this, reportDetailModel);
		reportDetailView.createView();
		// The progress bar is shown before init so it is visible while the model loads.
		reportDetailView.showProgressBar();
		reportDetailModel.init();
	}

	public View getView() {
		return reportDetailView;
	}

	public void back() {
		activity.finish();
	}
}
