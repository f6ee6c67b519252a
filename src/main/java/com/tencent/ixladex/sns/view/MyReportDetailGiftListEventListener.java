/*
 * Calls updateGiftInfoList on the report detail view for every event delivered, ignoring what the
 * event itself carries.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.sns.util.events.Event;
import com.tencent.ixladex.sns.util.events.EventListener;

/**
 * 个人实景界面管理的事件
 *
 */
class MyReportDetailGiftListEventListener implements EventListener {
	final MyReportDetailView myReportDetailView;
	
	MyReportDetailGiftListEventListener(MyReportDetailView myReportDetailView) {
		this.myReportDetailView = myReportDetailView;
	}

	@Override
	public void onEvent(Event event) {
		myReportDetailView.updateGiftInfoList();
	}
}
