/*
 * Drives the all-reports screen. It builds AllOilReportView, forwards pause, resume and back
 * navigation, and issues network commands to fetch the report list and to send support votes.
 * Results come back through callbacks that receive this controller, and AllOilReportCallback also
 * gets a flag saying whether to clear existing items. Every request uses the report key given at
 * construction.
 */
package com.tencent.ixladex.oilprices.controller;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.oilprices.net.GetAllReportCommand;
import com.tencent.ixladex.oilprices.net.SupportCommentCommand;
import com.tencent.ixladex.oilprices.state.MapStateAllOilReport;
import com.tencent.ixladex.oilprices.view.AllOilReportView;

public class AllOilReortController {
	private static final String logTag = OilReortController.class
			.getSimpleName();

	AllOilReportView reportView;

	private MapStateAllOilReport state;

	private MapActivity activity;

	// 主页面加载数据分页
	private int pageSize = 10;
	/**
	 * populat always requests with this initial value; the field is never changed here and is
	 * shadowed by getReportList's own parameter.
	 */
	private int pageIndex = -1;

	private String reportKey;

	public AllOilReortController(MapActivity activity,
			MapStateAllOilReport state, String reportKey) {
		this.reportKey = reportKey;

		this.activity = activity;

		reportView = new AllOilReportView(activity, this);
		// The view is created once here, and getView calls createView again and returns that
		// second result.
		reportView.createView();

		this.state = state;
	}

	public View getView() {
		return reportView.createView();
	}

	public void onPause() {
		if (reportView != null) {
			reportView.onPause();
		}
	}

	public void onResume() {
		if (reportView != null) {
			reportView.onResume();
		}
	}

	public void goToBackState() {
		if (state != null) {
			state.goToBackState();
		}
	}

	public void populat() {
		getReportList(pageIndex, true);
	}

	public void getReportList(int pageIndex, boolean isToclear) {
		// With a null key, no command is sent and no callback ever fires.
		if (reportKey != null) {
			GetAllReportCommand cmd = new GetAllReportCommand(this.reportKey,
					pageIndex, pageSize);
			cmd.setCallback(new AllOilReportCallback(this, isToclear));
			cmd.execute();
		}

	}

	public void supportCommend(int index, boolean isSupport) {
		int msgId = index;
		SupportCommentCommand cmd = new SupportCommentCommand(this.reportKey, msgId,
				isSupport);
		cmd.setCallback(new SupportCommendCallback(this));
		cmd.execute();
	}
}
