/*
 * Sends a GET query for one coordinate pair and reads the integer dist value from the JSON reply's
 * detail.road object. doRequest builds the query from the stored coordinates, and onResult parses
 * the reply and reports to the Observer with code 0 and the distance, code 1 when no road or dist
 * is present, or -1 on any failure.
 */
package com.tencent.ixladex.navigation.data;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.net.NetUser;

import org.json.JSONObject;

public class GetDistanceInNoneNav extends NetUser {
	
	private Observer observer = null;
	private double pointX, pointY; 
	
	public GetDistanceInNoneNav(Observer observer, double X, double Y){
		this.observer = observer;
		pointX = X;
		pointY = Y;
	}

	public void doRequest() {
		StringBuffer uri = new StringBuffer();
		// The coordinates are appended as doubles in their default string form.
		uri.append(ServiceProtocol.NAV_SVC_HOST()).append("/?qt=xy2road&&px=").append(pointX).append("&py=").append(pointY)
		.append("&l=11&output=json&s=3");
		
		sendGetRequest(uri.toString(), ServiceProtocol.MAP_SVC_UA, true);
	}

	@Override
	public void onResult(int statusCode, byte[] bytes, String charset) {
		
		try{
			// The body is always decoded as GBK, whatever charset is passed in.
			String text = new String(bytes, "GBK");
			JSONObject resObj = new JSONObject(text);
			JSONObject detailObj = resObj.getJSONObject("detail");
			
			if(detailObj.has("road")){
				JSONObject roadObj = detailObj.getJSONObject("road");
				if(roadObj.has("dist")){
					int dist = roadObj.getInt("dist");
					observer.onResult(0, new Integer(dist));
					return;
				}
			}
			// Reached when the detail object has no road entry, or the road has no dist.
			observer.onResult(1, null);
			return;
		}catch(Exception e){
			// Covers a missing detail object, invalid JSON, a null body and decoding errors alike.
			observer.onResult(-1, null);
		}
	}
}
