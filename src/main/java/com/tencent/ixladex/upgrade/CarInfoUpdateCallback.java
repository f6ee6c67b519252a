/*
 * Receives the reply to a remote car-info diff request. Only a SERVER_SUCCESS case with a non-null
 * result stores the diff on the owning service and starts a background task that applies it. Every
 * other outcome is ignored, and the pre-execute hook does nothing.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.obd_car_diff_res_v2_t;

class CarInfoUpdateCallback extends TafRemoteCommand.TafRemoteCommandCallback {

	final CheckCarInfoUpdateService service;

	CarInfoUpdateCallback(CheckCarInfoUpdateService service) {
		super();
		this.service = service;
	}

	@Override
	public void onPostExecute(String sReturnCase, Object result) {
		handleCarDiffResult(sReturnCase, (obd_car_diff_res_v2_t) result);
	}

	public void handleCarDiffResult(String sReturnCase,
			obd_car_diff_res_v2_t result) {
		if (null != sReturnCase && sReturnCase.equals("SERVER_SUCCESS")) {
			if (null != result) {
				// The task reads the diff from this service field rather than taking it as an
				// argument, so this assignment must come before execute().
				service.carDiffRes = result;
				new CarInfoUpdateTask(service).execute();
			}
		}
	}

	@Override
	public void onPreExecute(String sReturnCase, Object reqInfo) {
		handlePreExecuteResult(sReturnCase, (String) reqInfo);
	}

	public void handlePreExecuteResult(String sReturnCase, String reqInfo) {
		
	}
}
