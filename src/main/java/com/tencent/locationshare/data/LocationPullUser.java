/*
 * Supplies the periodic poll that uploads this device's last location for the focused session and
 * folds each reply into the manager. PullService asks for the URL, post data and interval each
 * round. An empty URL means nothing is sent that round, and replies come back through onReceived.
 */
package com.tencent.locationshare.data;

import android.content.Context;

import com.tencent.locationshare.parser.LocationShareParser;
import com.tencent.locationshare.service.LocationShareUrlFactory;
import com.tencent.locationshare.service.PullService;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LocationPullUser implements PullService.PullServiceUser {

	LocationPullUser(LocationShareMgr mgr, Context context) {
		this.mgr = mgr;
		this.context = context;
    }
	
	final LocationShareMgr mgr;
	
	final Context context;
	
	@Override
	public void onReceived(byte[] data, String charset) {
		LogUtil.i("轮询返回");
		
		JSONObject details = LocationShareParser.getDetails(data, charset);
		if (details == null) {
			return;
		}
		try {
			//获取其他session的状态信息，更新uid<->sessionId映射
			JSONArray sessionStatusArray = details.getJSONArray("sessions");
			mgr.updateSessionStatus(context, sessionStatusArray);
			
			//处理事件
			LocationShareSession session = LocationShareSession.inflateByJson(details);
			mgr.addOrUpdateSession(session);
			mgr.checkMeeting(context, session);
			
			mgr.dispatchResult(1, session);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public String getUA() {
		return ServiceProtocol.MAP_SVC_UA;
	}

	@Override
	public String getRequestUrl() {
		String url = "";
		// An empty URL is returned when no session is focused or no location is known yet, and
		// PullService then skips the request.
		if (mgr.focusSessionId == null) {
			return url;
		}
		GeoPoint geo = mgr.getMyLastLocation();
		int rad = mgr.getMyLastAccurate();
		if (geo == null) {
			return url;
		}
		url = LocationShareUrlFactory.updateLocation(mgr.imsi, mgr.focusSessionId, geo, rad);
		return url;
	}

	@Override
	public byte[] getPostData() {
		// Null makes PullService send a GET.
		return null;
	}

	@Override
	public long getInterval() {
		// 15000 ms: the worker sleeps 15 s between polls.
		return 15000;
	}

	@Override
	public Context getContext() {
		return context;
	}

}
