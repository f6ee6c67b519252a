/*
 * Looks up a place name for a map point by reverse geocoding over HTTP and reports it to a
 * listener. reset cancels any request in flight, sends a new one and resets the retry count.
 * onResult retries failed or empty responses up to three times, then gives the listener an error
 * code and the name. It also marks the start and end of the operation in user statistics.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrivingSectionsDataManager extends NetUser {
	private String requestUrl = null;
	private int retryCount = 0;
	private int maxRetries = 3;

	public DrivingSectionsDataManager.DrivingSectionsDataListener drivingSectionListener;
	private String placeName = null;

	/**
	 * Coordinates are stored in micro-degrees; for example a longitudeE6 of 116397000 becomes
	 * 116.397 in the URL.
	 */
	public void reset(GeoPoint point) {
		cancel();
		retryCount = 0;
		UserOpDataManager.getInstance().handleStart("A_D_S_S");
		// The URL is kept so that retries in onResult resend the same request.
		requestUrl = String.format(ServiceProtocol.REVERSE_SVC, point.getLongitudeE6() / 1E6, point.getLatitudeE6() / 1E6);
		sendGetRequest(requestUrl, ServiceProtocol.MAP_SVC_UA, true);
	}

	@Override
	public void onResult(int ec, byte[] bytes, String charentity) {
		// 1: 请求失败 2: 解析失败 0: 成功
		int error = 1;
		// An error code of 1 stays only if the request failed or came back empty after all
		// retries; a non-empty body moves it to 2 until parsing succeeds.
		if (ec == 0) {
			if (bytes != null && bytes.length != 0) {
				error = 2;
				try {
					String resultStr = new String(bytes, charentity);
					JSONObject jsonObject = new JSONObject(resultStr);
					JSONObject detailJsonObject = jsonObject.getJSONObject("detail");
					JSONArray jsonArray = detailJsonObject.getJSONArray("results");
					// Takes the last entry of results; an empty array makes the index -1, which
					// throws and leaves error at 2.
					JSONObject tmpObject = jsonArray.getJSONObject(jsonArray.length() - 1);
					placeName = JsonUtil.getString(tmpObject, "name");
					error = 0;

				} catch (Exception e) {
				}
			} else {
				// An empty body is retried like a network failure, giving at most four requests in
				// all, one plus three retries.
				if (retryCount < maxRetries) {
					retryCount++;
					sendGetRequest(requestUrl, ServiceProtocol.MAP_SVC_UA, true);
					return;
				}
			}
		} else {
			if (retryCount < maxRetries) {
				retryCount++;
				sendGetRequest(requestUrl, ServiceProtocol.MAP_SVC_UA, true);
				return;
			}
		}
		// placeName is not cleared on failure, so the listener may receive the name from an
		// earlier successful lookup along with a non-zero error.
		if (drivingSectionListener != null) {
			drivingSectionListener.onResult(error, placeName);
		}
		UserOpDataManager.getInstance().handleEnd("A_D_S_S");
	}

    public DrivingSectionsDataManager.DrivingSectionsDataListener getDrivingSectionListener() {
        return drivingSectionListener;
    }

    public void setDrivingSectionListener(DrivingSectionsDataManager.DrivingSectionsDataListener drivingSectionListener) {
        this.drivingSectionListener = drivingSectionListener;
    }

    public static interface DrivingSectionsDataListener {
        public void onResult(int error, String placeName);
    }
}
