/*
 * Reports the outcome of a request to hide a congestion incident back to IncidentPopupController
 * as one of two controller calls.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

/**
 * 
 * 屏蔽拥堵的回调Callback
 *
 */
class IncidentCancelCallback extends TafRemoteCommandCallback{
	/**
	 * controller
	 */
	final IncidentPopupController controller;
	private int retryCount = 0;
	IncidentCancelCallback(IncidentPopupController controller) {
		this.controller = controller;
	}
	@Override
	public void onPostExecute(String returnCase, Object result) {
		onCancelFinish(returnCase, ((Incident)result));
	}
	public void onCancelFinish(String returnCase, Incident result) {
		// Only SERVER_SUCCESS counts as success, and every other case goes to onCancelFail. A null
		// returnCase throws NullPointerException here.
		if(returnCase.equals("SERVER_SUCCESS")){
			controller.onCancelSuccess();
		}else{
			controller.onCancelFail();
		}
	}
	@Override
	public void onPreExecute(String returnCase, Object result) {
		onCancelStart(returnCase, ((Incident)result));
	}
	public void onCancelStart(String returnCase, Incident result) {
	}
	/**
	 * Errors are swallowed, so the controller hears nothing on this path.
	 */
	@Override
	public void onRespondError(int errorCode) {
	}
}
