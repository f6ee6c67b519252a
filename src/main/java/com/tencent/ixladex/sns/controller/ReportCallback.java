/*
 * Tracks one incident report from start to finish. onPreExecute marks reporting as in progress and
 * shows the pending incident. onPostExecute clears that incident, records a successful report and
 * resets the flag. onRespondError maps server error codes to toasts. State is shared with
 * ReportController through its static ISREPORTING flag and cooldownStartTime.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.IncidentOverlayDataManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.traffic.event.EventDataManager;

import ixladex.return_type;

/**
 * 上报回调
 *
 */
class ReportCallback extends TafRemoteCommandCallback {
	/**
	 * ReportController
	 */
	final ReportController controller;
	/**
	 * Set in handleReportStart and read in handleReportResult, so the overlay entry added before
	 * sending is the one cleared afterwards. It stays 0 until a packet is sent.
	 */
	private int incidentId = 0;
	ReportCallback(ReportController controller) {
		this.controller = controller;
	}
	@Override
	public void onPostExecute(final String returnCase, final Object result) {
		handleReportResult(returnCase, ((Incident)result));
	}
	/**
	 * handleReportResult
	 * @param returnCase
	 * @param result
	 */
	public void handleReportResult(final String returnCase,
			final Incident result) {
		/** 处理上报中状态*/
		IncidentOverlayDataManager.getInstance().clear(incidentId);
		Log.d("ReportController", "clear incident:"+incidentId);
		// On success the incident joins the local event list and the user's reported ids. Any
		// other case resets cooldownStartTime to 0, undoing the time set when the packet was sent.
		if (returnCase.equals("SERVER_SUCCESS")) {
			/** 添加事件到本地事件管理器 */
			EventDataManager.instance.showEvents.add(controller.toMapEvent(result));
			/** 上报成功添加事件id*/
			AddHelpManager.addIncidentsReportedByMe(result.getIncidentId());
			controller.onReportSuccess(result);
		}else {
			ReportController.cooldownStartTime = 0L;
		}
		// ISREPORTING is cleared on every outcome before the overlay is redrawn.
		ReportController.ISREPORTING = false;
		controller.onIncidentOverlayDataChanged();
	}
	@Override
	public void onPreExecute(final String returnCase, final Object result) {
		handleReportStart(returnCase, ((Incident)result));
	}
	/**
	 * handleReportStart
	 * @param returnCase
	 * @param result
	 */
	public void handleReportStart(final String returnCase,
			final Incident result) {
		// Only PACKET_SUCCESS starts the cooldown clock, raises ISREPORTING and adds the pending
		// incident to the overlay. Other cases just clear the flag.
		if (returnCase.equals("PACKET_SUCCESS")) {//发包
			ReportController.cooldownStartTime = System.currentTimeMillis();
			ReportController.ISREPORTING = true;
			/** 处理上报中状态*/
			IncidentOverlayDataManager.getInstance().addIncident(result);
			incidentId = result.getIncidentId();
			controller.onIncidentOverlayDataChanged();
		}else{
			ReportController.ISREPORTING = false;
		}
	}
	@Override
	public void onRespondError(final int errorCode) {
		// The flag is cleared first, so no error path leaves reporting marked as in progress.
		ReportController.ISREPORTING = false;
		// Positive codes open the login-elsewhere dialog. Known return_type codes get a specific
		// toast, with TIME_LIMIT using the controller's cooldown message. Anything else falls to
		// the base handler.
		if (errorCode > 0) {
			UserAccountManager.showLoginedAtAnotherPlaceDialog(controller.activity, errorCode);
		} else if (errorCode == return_type.ACCURACY_ERR.value()) {
			ToastHelper.showCustomToast(controller.activity, "卫星定位信号弱，请稍后再试");
		} else if (errorCode == return_type.TIME_LIMIT.value()) {
			ToastHelper.showCustomToast(controller.activity, controller.buildCooldownMessage() );
		} else if (errorCode == return_type.NOT_ON_ROAD.value()) {
			ToastHelper.showCustomToast(controller.activity, "卫星定位信号弱，请稍后再试");
		} else if (errorCode == return_type.CHECK_USER_ERR.value()) {
			ToastHelper.showCustomToast(controller.activity, "登录异常，请重新登录后再试");
		} else if (errorCode == return_type.EVENT_TYPE_ERR.value()) {
			ToastHelper.showCustomToast(controller.activity, "服务器忙，请稍后再试");
		} else if (errorCode == return_type.EVENTID_NOTEXSIT.value()) {
			ToastHelper.showCustomToast(controller.activity, "服务器忙，请稍后再试");
		} else {
			super.onRespondError(errorCode);
		}
	}
}
