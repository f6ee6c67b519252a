/*
 * Handles the reply to a session delete request, reporting a failure to the manager or dispatching
 * the deleted session's id with code 4.
 */
package com.tencent.locationshare.data;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

class DeleteSessionCallback extends NetUser {
	DeleteSessionCallback(LocationShareMgr aMgr, String sessionId) {
		mgr = aMgr;
		this.sessionId = sessionId;
	}
	
	final LocationShareMgr mgr;
	final String sessionId;
	
	@Override
	public void onResult(int errCode, byte[] data, String charset) {
		LogUtil.i("删除session返回");
		if (errCode != LocationShareParser.RESULT_OK) { //删除session失败
			// Every failure code, not only INVALID_STATE, is reported as INVALID_STATE.
			mgr.notifyChanged(LocationShareParser.INVALID_STATE);
			return;
		}
		LogUtil.i("删除session成功");
		//移除session
		mgr.dispatchResult(4, sessionId);
	}
	
}
