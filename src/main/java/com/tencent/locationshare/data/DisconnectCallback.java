/*
 * Handles the server's reply to a disconnect request for one session id. A network failure, or a
 * reply the parser does not accept, reports ERROR_CODE_DISCONNECT_FAIL.
 */
package com.tencent.locationshare.data;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

class DisconnectCallback extends NetUser {
	final LocationShareMgr mgr;
	final String sessionId;

	DisconnectCallback(LocationShareMgr mgr, String sessionId) {
		this.mgr = mgr;
		this.sessionId = sessionId;
	}

	@Override
	public void onResult(int resultCode, byte[] data, String charset) {
		if (resultCode != 0) {
			mgr.notifyChanged(LocationShareMgr.ERROR_CODE_DISCONNECT_FAIL);
			return;
		}
		boolean disConnSuc = LocationShareParser.isResultOK(data, charset);
		LogUtil.i("服务器返回断开结果:" + disConnSuc);
		if (disConnSuc) {//success
			LocationShareSession session = mgr.getSessionById(sessionId);
			if (session != null) {
				// Status -2 maps to the disconnected UI state. Observers then get
				// RESULT_CODE_DISCONNECT_SUCCESSFUL with the id, even when the session is no
				// longer in the list.
				session.setStatus(-2);
			}
			//通知断开成功
			mgr.dispatchResult(LocationShareMgr.RESULT_CODE_DISCONNECT_SUCCESSFUL,
					sessionId);
		} else {
			mgr.notifyChanged(LocationShareMgr.ERROR_CODE_DISCONNECT_FAIL);
		}
	}
}
