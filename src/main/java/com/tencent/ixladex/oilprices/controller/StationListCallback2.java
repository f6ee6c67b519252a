/*
 * Loads the user's followed gas stations for StationConcernedController. On SERVER_SUCCESS the
 * response's station list becomes the controller's realTimePrices, the list RemoveStationCallback
 * later edits, and is shown in the view. Failures before execution, after it, or as a response
 * error dismiss progress and show the error view. A network error message accompanies them, except
 * for a failed post-execute action.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.get_sub_res_t;

class StationListCallback2 extends TafRemoteCommandCallback {

	final StationConcernedController controller;

	StationListCallback2(StationConcernedController controller) {
		this.controller = controller;
	}

	@Override
	public void onPostExecute(String action, Object data) {
		handleStationsResult(action, (get_sub_res_t) data);
	}

	@Override
	public void onPreExecute(String action, Object data) {
		handlePreExecute(action, (String) data);
	}

	public void handlePreExecute(String action, String data) {
		if (!"SERVER_SUCCESS".equals(action)) {
			controller.stationView.progressDismiss();
			ToastHelper.showCustomToast(controller.activity,
					controller.activity.getString(R.string.network_error), 1000);
			controller.stationView.showErrorView();
		}
	}

	public void handleStationsResult(String action, get_sub_res_t data) {
		controller.stationView.progressDismiss();
		if (!"SERVER_SUCCESS".equals(action)) {
			controller.stationView.showErrorView();
		} else {
			if (data == null) {
				// realTimePrices keeps its earlier value here while the view is given null, so a
				// later removal still works on the previously loaded list.
				controller.stationView.updateStationInfoListView(null);
			} else {
				controller.realTimePrices = data.getStations();
				controller.stationView
						.updateStationInfoListView(controller.realTimePrices);
			}
		}
	}

	@Override
	public void onRespondError(int errorCode) {
		super.onRespondError(errorCode);
		ToastHelper.showCustomToast(controller.activity,
				controller.activity.getString(R.string.network_error), 1000);
		controller.stationView.progressDismiss();
		controller.stationView.showErrorView();
	}
}
