/*
 * Turns the result of an upgrade query into AppUpgradeMgr actions. Failure codes and null results
 * become MSG_QUERY_FAIL on the manager's handler, and a successful result goes to notifyResult. If
 * the handler reference is absent or already cleared, the result is dropped.
 */
package com.tencent.ixladex.upgrade;

import android.os.Handler;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

class UpgradeCommandCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final AppUpgradeMgr mgr;

    UpgradeCommandCallback(AppUpgradeMgr mgr) {
        this.mgr = mgr;
	}

	@Override
	public void onPostExecute(String respCode, Object respData) {
		handleResult(respCode, (UpgradeInfo)respData);
	}

	@Override
	public void onPreExecute(String respCode, Object respData) {
		// Casts respData to String, so a pre-execute payload of any other type throws
		// ClassCastException.
		handlePreResult(respCode, (String)respData);
	}
	
	public void handlePreResult(String respCode, String respData) {
				
	}

    public void handleResult(String respCode, UpgradeInfo respData) {
    	if(mgr.handler != null){
    		Handler mHandler = mgr.handler.get();
    		if(mHandler != null){
    			if (!"SERVER_SUCCESS".equals(respCode)) {
                    mHandler.sendEmptyMessage(AppUpgradeMgr.MSG_QUERY_FAIL);
                } 
    			else {
    				if (respData == null) {
    					Log.d("AppUpgradeMgr","AppUpgradeInfo = null");
    					mHandler.sendEmptyMessage(AppUpgradeMgr.MSG_QUERY_FAIL);
    				} else {
                		mgr.notifyResult(respData);
    				}
                }
    		}
    		
    	}
    }
}
