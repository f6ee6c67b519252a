/*
 * Click listener bound to one incident type icon; on click it passes that type to the adapter's
 * ReportView through clickEvent.
 */
package com.tencent.ixladex.sns.adapter;

import android.view.View;

/**
 * 点击事件类型图标时通知举报视图
 */
class ReportIncidentClickListener implements View.OnClickListener {

	final ReportViewAdapter adapter;
	final Integer incidentType;

	ReportIncidentClickListener(ReportViewAdapter adapter, Integer incidentType) {
		this.adapter = adapter;
		this.incidentType = incidentType;
	}

	@Override
	public void onClick(View v) {
		adapter.reportView.clickEvent(incidentType);
	}

}
