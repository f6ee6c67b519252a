/*
 * Applies a stored car-info diff on a background thread. It records the diff version in global
 * config, then deletes and adds brand, serial and model records through a provider helper that is
 * created on first use. Any exception is logged and swallowed, and the service is stopped
 * afterwards.
 */
package com.tencent.ixladex.upgrade;

import android.os.AsyncTask;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;

class CarInfoUpdateTask extends AsyncTask<Void, Integer, Void> {

	final CheckCarInfoUpdateService service;

	CarInfoUpdateTask(CheckCarInfoUpdateService service) {
		super();
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// A null diff skips all the work but still falls through to stopSelf.
			if (null != service.carDiffRes) {
				
				// The version is saved before any record changes, so it stays stored even if a
				// later delete or add throws.
				GlobalConfigHelper.putInt(
						"OBD_UPDATE_CAR_DIF_INFO_VER",
						service.carDiffRes.getVer());
				GlobalConfigHelper.commit();
				
				if (null == service.carInfoHelper) {
					service.carInfoHelper = new OBDCarInfoProviderHelper();
				}
				long time = System.currentTimeMillis();
				// All deletions run before any additions, and each phase goes in brand, serial,
				// model order.
				service.carInfoHelper.delBrandInfo(
						service,
						service.carDiffRes.getDelManList());
				service.carInfoHelper.delSerialInfo(
						service,
						service.carDiffRes.getDelSerialList());
				service.carInfoHelper.delModelInfo(
						service,
						service.carDiffRes.getDelModelList());
				
				service.carInfoHelper.addBrandList(
						service,
						service.carDiffRes.getAddManList());
				service.carInfoHelper.addSerialList(
						service,
						service.carDiffRes.getAddSerialList());
				service.carInfoHelper.addModelList(
						service,
						service.carDiffRes.getAddModelList());
				
				Log.d("DebugLog", "time:" + (System.currentTimeMillis() - time));
			}
		} catch (Exception ex) {
			Log.d("DebugLog", Log.getStackTraceString(ex));
		}
		// This runs after both success and a caught exception, so the service always ends once
		// this task finishes.
		service.stopSelf();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
}
