/*
 * Completes removal of a followed gas station for StationConcernedController, with the poiId
 * captured at construction identifying the station. On SERVER_SUCCESS the matching entry is
 * dropped from the controller's shared realTimePrices list, and the view is redrawn from that same
 * list. Failures dismiss progress each time. They show a removal-failed message after the command
 * runs, or a network error before it runs or on a response error.
 */
package com.tencent.ixladex.oilprices.controller;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.gpc_gas_station_basic_t;
import ixladex.gpss_real_time_price_t;

class RemoveStationCallback extends TafRemoteCommandCallback {

	final StationConcernedController controller;
	final String poiId;

	RemoveStationCallback(StationConcernedController controller, String poiId) {
		this.controller = controller;
		this.poiId = poiId;
	}

	@Override
	public void onPostExecute(String action, Object data) {
		handleRemoveResult(action, (String) data);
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
		}
	}

	public void handleRemoveResult(String action, String data) {
		controller.stationView.progressDismiss();

		if (!"SERVER_SUCCESS".equals(action)) {
			ToastHelper.showCustomToast(controller.activity,
					controller.activity.getString(R.string.failed_remove), 1000);
		} else {

			// Null prices and null stations are skipped; with no match the list stays as it is but
			// is still redrawn.
			if (controller.realTimePrices != null
					&& controller.realTimePrices.size() >= 0) {
				for (int i = 0; i < controller.realTimePrices.size(); i++) {
					gpss_real_time_price_t real_time_price = controller.realTimePrices
							.get(i);
					if (real_time_price != null) {
						gpc_gas_station_basic_t basic_t = real_time_price
								.getGas_station();
						if (basic_t != null) {
							// Breaking right after remove(i) stops the loop before the shifted
							// indices matter, so at most one matching entry goes; e.g. ids [A, B,
							// B] with poiId B leave [A, B].
							if (poiId.equals(basic_t.getPoi_id())) {
								controller.realTimePrices.remove(i);
								break;
							}
						}
					}
				}
			}
			controller.stationView
					.updateStationInfoListView(controller.realTimePrices);
		}
	}

	@Override
	public void onRespondError(int errorCode) {
		super.onRespondError(errorCode);
		controller.stationView.progressDismiss();
		ToastHelper.showCustomToast(controller.activity,
				controller.activity.getString(R.string.network_error), 1000);
	}

}
