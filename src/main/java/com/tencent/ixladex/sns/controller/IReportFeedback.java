/*
 * Receives an incident report's outcome, a location failure, or an overlay data change.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.Incident;

public interface IReportFeedback {

	// 提交上报成功
	public void onReportSuccess(Incident incident);

	public void onReportFail();
	
	public void onReportGetLocationFail();
	
	public void onIncidentOverlayDataChanged();
}
