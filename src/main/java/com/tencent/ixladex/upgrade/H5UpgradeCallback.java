/*
 * Handles the reply to an H5 resource upgrade check. Failures and null results are only logged. A
 * successful reply is stored on the manager and starts its upgrade when the info says one is
 * needed. The pre-execute hook does nothing.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

class H5UpgradeCallback extends TafRemoteCommand.TafRemoteCommandCallback {

	final H5UpgradeMgr mgr;

	H5UpgradeCallback(H5UpgradeMgr mgr) {
		super();
		this.mgr = mgr;
	}

	@Override
	public void onPostExecute(String sReturnCase, Object result) {
		handleUpgradeResult(sReturnCase, (UpgradeInfo)result);
	}

	public void handleUpgradeResult(String sReturnCase, UpgradeInfo result) {
		// Comparing from the constant side makes a null return case count as a failure instead of
		// throwing.
		if (!"SERVER_SUCCESS".equals(sReturnCase)) {
			Log.d("H5Debug", "H5文件更新失败");
		}else{
			if (null == result) {
				Log.d("H5UpgradeMgr", "H5UpgradeInfo = null");
			} else {
				Log.d("H5Debug", "H5文件网络握手成功");
				mgr.upgradeInfo = result;
				if (mgr.upgradeInfo.isNeedUpgrade()) {
					mgr.performUpgrade(mgr.upgradeInfo);
					Log.d("H5UpgradeMgr", "non-auto checkUpgrade");
				} else {
					Log.d("H5UpgradeMgr", "auto checkUpgrade");
				}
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
