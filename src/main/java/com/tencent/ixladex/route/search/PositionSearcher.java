/*
 * Singleton that performs reverse geocoding. searchPosition turns a GeoPoint into a GET request to
 * ServiceProtocol.REVERSE_SVC, and onResult parses the reply into a Poi for the observer. Only one
 * lookup is tracked at a time, because each new search cancels the previous one and replaces the
 * stored point and observer. The observer is cleared before it is called, so it receives at most
 * one result per search.
 */
package com.tencent.ixladex.route.search;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.statistics.UserOpDataManager;

import java.io.IOException;

import org.json.JSONException;

public class PositionSearcher extends NetUser {
	private static PositionSearcher instance;
	private GeoPoint point;
	private Observer observer;
	public static PositionSearcher getInstance() {
		if (instance == null) {
			instance = new PositionSearcher();
		}
		return instance;
	}
	private PositionSearcher() {
	}
	
	public void searchPosition(GeoPoint point, Observer observer) {
		if (point == null) {
			return;
		}
		// Each lookup is bracketed by matching handleStart and handleEnd calls under the same key.
		UserOpDataManager.getInstance().handleStart("A_P_R");
		cancel();
		this.point = point;
		this.observer = observer;
		// E6 coordinates are integers scaled by a million, so 39908000 becomes 39.908.
		double longitude = (point.getLongitudeE6() / 1e6);
		double latitude = (point.getLatitudeE6() / 1e6);
		String url = String.format(ServiceProtocol.REVERSE_SVC, longitude, latitude);
		sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
	}
	@Override
	public void cancel() {
		super.cancel();
		this.point = null;
		this.observer = null;
	}
	@Override
	public void onResult(int resultStatus, byte[] result, String charset) {
		// 0: success, 1: failure, 2: unparsable result
		int errorCode = 0;
		Poi poi = null;
		if (resultStatus != 0) {
			errorCode = 1;
		} else {
			try {
				poi = ReversePointDataParser.parserSearchResultJson(result, charset);
				// The parser leaves point unset, so the searched point is copied onto the Poi
				// here.
				poi.point = this.point;
			} catch(IOException e) {
				// An UnsupportedEncodingException from a bad charset is an IOException, so it also
				// lands here as code 1.
				errorCode = 1;
			} catch(JSONException e) {
				errorCode = 2;
			}
		}
		this.point = null;
		if (this.observer != null) {
			Observer ob = observer;
			observer = null;
			ob.onResult(errorCode, poi);
		}
		UserOpDataManager.getInstance().handleEnd("A_P_R");
	}
}
