/*
 * Handles the outcome of a remote cancel-subscription command for SubscribePriceChangeController,
 * following the same flow as the add-subscription callback but expecting a String payload. A
 * failure reported before execution, or a response error, hides progress and shows the network
 * error. After execution, progress is always hidden first. Then either the error message or the
 * return to the detail state follows, depending on whether the action is SERVER_SUCCESS.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

class CancelSubscribeCallback extends TafRemoteCommandCallback {

	final SubscribePriceChangeController controller;

	CancelSubscribeCallback(SubscribePriceChangeController controller) {
		this.controller = controller;
	}

	@Override
	public void onPostExecute(String action, Object data) {
		handleCancelResult(action, (String) data);
	}

	@Override
	public void onPreExecute(String action, Object data) {
		handlePreExecute(action, (String) data);
	}

	public void handlePreExecute(String action, String data) {
		if (!"SERVER_SUCCESS".equals(action)) {
			controller.subscribeView.progressDismiss();
			ToastHelper.showCustomToast(controller.activity,
					controller.activity.getString(R.string.network_error), 1000);
		}
	}

	/**
	 * The data argument is not read; only the action decides the outcome.
	 */
	public void handleCancelResult(String action, String data) {
		controller.subscribeView.progressDismiss();
		if (!"SERVER_SUCCESS".equals(action)) {// 服务器错误
			ToastHelper.showCustomToast(controller.activity,
					controller.activity.getString(R.string.network_error), 1000);
		} else {
			controller.subscribeView.goToBackStateForDetail();
		}
	}

	@Override
	public void onRespondError(int errorCode) {
		super.onRespondError(errorCode);
		controller.subscribeView.progressDismiss();
		ToastHelper.showCustomToast(controller.activity,
				controller.activity.getString(R.string.network_error), 1000);
	}

}
