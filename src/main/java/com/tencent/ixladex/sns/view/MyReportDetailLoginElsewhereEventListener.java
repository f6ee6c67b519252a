/*
 * Calls handleLoginElsewhere on the report detail view for every event delivered; the event's
 * contents are not read.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.sns.util.events.Event;
import com.tencent.ixladex.sns.util.events.EventListener;

class MyReportDetailLoginElsewhereEventListener implements EventListener {
	final MyReportDetailView myReportDetailView;

	MyReportDetailLoginElsewhereEventListener(MyReportDetailView myReportDetailView) {
		this.myReportDetailView = myReportDetailView;
	}

	@Override
	public void onEvent(Event event) {
		myReportDetailView.handleLoginElsewhere();
	}
}
