/*
 * Handles the reply to a meeting report: on success it parses the detail into MeetingInfo and
 * dispatches it with code 5.
 */
package com.tencent.locationshare.data;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MeetingCallback extends NetUser {
	MeetingCallback(LocationShareMgr aMgr) {
		mgr = aMgr;
	}
	
	final LocationShareMgr mgr;

	@Override
	public void onResult(int errCode, byte[] data, String charset) {
		// Non-OK replies are dropped without notifying the manager.
		if (errCode == LocationShareParser.RESULT_OK) {
			LogUtil.i("相遇请求返回");
			JSONObject details = LocationShareParser.getDetails(data, charset);
			try {
				// details is null when the reply's info error is non-zero or the body cannot be
				// parsed.
				if (details == null) {
					return;
				}
				MeetingInfo info = MeetingInfo.inflateByJson(details);
				if (info != null) {
					mgr.dispatchResult(5, info);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
}
