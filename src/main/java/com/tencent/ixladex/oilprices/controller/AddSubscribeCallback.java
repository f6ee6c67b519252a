/*
 * Reacts to the outcome of a remote add-subscription command for SubscribePriceChangeController,
 * using its subscribeView and activity. An action other than SERVER_SUCCESS dismisses the progress
 * indicator and shows the network error message. That holds whether it is reported before
 * execution or after it, and a response error is handled the same way. A successful result
 * dismisses progress and returns the view to its detail state.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.add_sub_res_t;

class AddSubscribeCallback extends TafRemoteCommandCallback {

	final SubscribePriceChangeController controller;

	AddSubscribeCallback(SubscribePriceChangeController controller) {
		this.controller = controller;
	}

	@Override
	public void onPostExecute(String action, Object data) {
		// The result payload is cast to add_sub_res_t, so any other payload type throws
		// ClassCastException here.
		handleAddResult(action, (add_sub_res_t) data);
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

	public void handleAddResult(String action, add_sub_res_t data) {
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
