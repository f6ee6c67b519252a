/*
 * Drives the OBD firmware upgrade check for its service. A successful, non-null reply is stored on
 * the service as OBD upgrade info. When that info needs an upgrade, it is passed to the service's
 * upgrade routine. Every other reply outcome stops the service.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

class OBDUpgradeCallback extends TafRemoteCommand.TafRemoteCommandCallback {

	final UpdateOBDService service;

	OBDUpgradeCallback(UpdateOBDService service) {
		super();
		this.service = service;
	}

	@Override
	public void onPostExecute(String sReturnCase, Object result) {
		handleUpgradeResult(sReturnCase, (UpgradeInfo) result);
	}

	public void handleUpgradeResult(String sReturnCase, UpgradeInfo result) {
		IxlaDexLog.d("OBD_FW_UPGRADE",
				"UpdateOBDService::checkOBDUpgrade()::returnCase = "
						+ sReturnCase);
		if (!"SERVER_SUCCESS".equals(sReturnCase)) {
			service.stopSelf();
		} else {
			if (null == result) {
				service.stopSelf();
			} else {
				// The cast requires the server to return the OBD subtype; any other UpgradeInfo
				// would raise a ClassCastException here.
				service.obdInfo = (OBDUpgradeInfo) result;
				IxlaDexLog
						.d("OBD_FW_UPGRADE",
								"UpdateOBDService::checkOBDUpgrade()::result.isNeedUpgrade() = "
										+ result.isNeedUpgrade());
				Log.d("DebugLog", "mInfo:"
						+ (service.obdInfo == null ? "null" : service.obdInfo
								.getApkUrl()));
				if (result.isNeedUpgrade()) {
					service.performUpgrade(result);
				} else {
					service.stopSelf();
				}
			}
		}
	}

	@Override
	public void onPreExecute(String sReturnCase, Object reqInfo) {
		handlePreExecuteResult(sReturnCase, (String) reqInfo);
	}

	public void handlePreExecuteResult(String sReturnCase, String reqInfo) {
		// Any pre-execute case other than PACKET_SUCCESS ends the service at this stage.
		if(!sReturnCase.equals("PACKET_SUCCESS")){
			service.stopSelf();
		}
	}
}
