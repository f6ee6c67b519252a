/*
 * Handles the accept reply. A network failure reports ERROR_CODE_NET_ERROR; a reply without
 * details, or with session JSON that fails to parse, reports ERROR_CODE_SESSION_OVERDUE.
 */
package com.tencent.locationshare.data;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.ixladex.net.NetUser;

import org.json.JSONException;
import org.json.JSONObject;

class ShareAcceptCallback extends NetUser {

	ShareAcceptCallback(LocationShareMgr mgr) {
		this.mgr = mgr;
	}

	final LocationShareMgr mgr;

	@Override
	public void onResult(int resultCode, byte[] data, String charset) {
		if (resultCode != 0) {
			mgr.notifyChanged(LocationShareMgr.ERROR_CODE_NET_ERROR);
		} else {
			JSONObject details = LocationShareParser.getDetails(data, charset);
			if (details == null) {
				mgr.notifyChanged(LocationShareMgr.ERROR_CODE_SESSION_OVERDUE);
			} else {
				try {
					LocationShareSession oldSession = LocationShareSession
							.inflateByJson(details);
					// Observers receive the instance held in the list, which for a known id is the
					// existing object and not the freshly parsed one.
					LocationShareSession currentSession = mgr.addOrUpdateSession(oldSession);
					mgr.dispatchResult(LocationShareMgr.RESULT_CODE_ACCEPT_SUCCESSFUL,
							currentSession);
				} catch (JSONException e) {
					mgr.notifyChanged(LocationShareMgr.ERROR_CODE_SESSION_OVERDUE);
					e.printStackTrace();
				}
			}
		}
	}
}
