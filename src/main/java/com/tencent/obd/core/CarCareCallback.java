/*
 * Handles the reply of a remote car-care query. A SERVER_SUCCESS reply carrying a CarCareInfo that
 * is marked to show is saved through the manager, and any other return case is only logged.
 */
package com.tencent.obd.core;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.bean.CarCareInfo;

class CarCareCallback extends TafRemoteCommandCallback {
	final CarCareEntryManager manager;

	CarCareCallback(CarCareEntryManager manager) {
		this.manager = manager;
	}

	/**
	 * The result is cast to CarCareInfo, so the command must deliver that type here.
	 */
	public void onPostExecute(String returnCase,
                              Object result) {
        handleCarCareResult(returnCase, (CarCareInfo) result);
	}

	public void onPreExecute(String returnCase,
                             Object result) {
        handleStringResult(returnCase, (String) result);
	}
    
	/**
	 * Left empty, so onPreExecute does nothing beyond the String cast.
	 */
	public void handleStringResult(String returnCase, String result){

	}

    public void handleCarCareResult(String returnCase, CarCareInfo result) {
        if ("SERVER_SUCCESS".equals(returnCase)) {
            CarCareInfo info = result;
            // A null info or one with isShow false is dropped without logging.
            if (info != null && info.isShow()) {
                manager.saveCarCareInfo(info);
            }
        } else {
            Log.e("CarCareEntryManager", ("returnCase=" + returnCase));
        }
    }
}
