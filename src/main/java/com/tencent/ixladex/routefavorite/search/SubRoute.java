/*
 * Sends a route subscription request and reports the decoded reply through SubRouteOnResult.
 * execute normalizes the alarm fields, converts coordinates to server units in place, encodes the
 * login and request into a UniPacket and posts it. onResult decodes the reply, maps the server
 * return value, and hands the callback the route info or null with the result code, the
 * isPointRoute flag and the caller's tag.
 */
package com.tencent.ixladex.routefavorite.search;

import android.graphics.Point;
import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.TransformUtil;

import ixladex.route_info_t;
import ixladex.sub_com_info_t;
import ixladex.sub_route_info_t;
import ixladex.sub_route_req_t;
import ixladex.sub_route_res_t;
import ixladex.user_login_t;

public class SubRoute extends NetUser {

	/**
	 * Starts at -13 and is only overwritten after a reply decodes, so a non-zero status or missing
	 * body reports -13 on a fresh instance.
	 */
	int resultCode = -13;

	/**
	 * Set only by executePoint and never cleared, so a reused instance keeps reporting true.
	 */
	private boolean isPointRoute = false;
	SubRouteOnResult callback = null;
	String tag;

	public SubRoute(SubRouteOnResult callback, String tag) {
		this.tag = tag;
		this.callback = callback;
	}

	// Converts the request's degree coordinates to server coordinates
	private void transformCoordinates(sub_route_req_t req) {
		if (req != null) {
			sub_com_info_t subCom = req.getSub_com();
			// The y value goes first and x second, each scaled by 1e6 and truncated, e.g. 39.9087
			// becomes 39908700.
			Point startPoint = TransformUtil
					.geoPointToServerPoint(new GeoPoint(
							(int) (subCom.getStarty() * 1e6), (int) (subCom
									.getStartx() * 1e6)));
			// Fields are overwritten in place, so after execute the caller's request holds server
			// coordinates.
			subCom.setStartx(startPoint.x);
			subCom.setStarty(startPoint.y);
			Point destPont = TransformUtil.geoPointToServerPoint(new GeoPoint(
					(int) (subCom.getDesty() * 1e6), (int) (subCom.getDestx() * 1e6)));
			subCom.setDestx(destPont.x);
			subCom.setDesty(destPont.y);
			if (req.getRoutes() != null) {
				for (int i = 0; i < req.getRoutes().size(); i++) {
					processRouteInfo(req.getRoutes().get(i));
				}
			}
		}
	}

	private void processRouteInfo(route_info_t routeInfo) {
	}

	/**
	 * A null request sends nothing and never reaches the callback.
	 */
	public void execute(user_login_t userLogin, sub_route_req_t req) {
		if (req != null) {
			try {
				req.pf = "android";

				// TextUtils.isEmpty treats null as empty, so a missing alarm day becomes "" with
				// on_off 0, and any other value sets on_off 1.
				if (TextUtils.isEmpty(req.sub_com.alarm_day)) {
					req.sub_com.alarm_day = "";
					req.sub_com.on_off = 0;
				} else {
					req.sub_com.on_off = 1;
				}

				UniPacket uniPacket = new UniPacket();
				uniPacket.setEncodeName("UTF-8");
				uniPacket.setRequestId(9001);
				uniPacket.setServantName("subscribe");
				uniPacket.setFuncName("sub_route");

				uniPacket.put("user_info", userLogin);

				if (req != null) {
					transformCoordinates(req);
				}
				uniPacket.put("sub_route_req", req);
				Log.d("alex", "execute sub_route_req: " + req.toString());
				byte[] contentData = uniPacket.encode();
				setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
				sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex",
						contentData, false, false);
			} catch (Exception e) {
				// Failures while building or sending are only printed; no callback fires.
				e.printStackTrace();
			}
		}
	}

	// Maps the server's return value to the callback's result code
	private int mapResultCode(int ret) {
		int r;
		// For example 0 stays 0, -7 becomes -12, and any other value such as -3 becomes -14.
		switch (ret) {
		case 0:
			r = 0;
			break;
		case -7:
			r = -12;
			break;
		default:
			r = -14;
			break;
		}
		return r;
	}
	/**
	 * 返回处理
	 */
	@Override
	public void onResult(int statusCode, byte[] responseData, String msg) {
		if (callback != null) {
			try {
				Log.d("alex", "SubRoute result:" + statusCode);
				// A non-zero status or no body reports the stored resultCode with a null route.
				if ((statusCode == 0) && (responseData != null)) {
					UniPacket uniPacket = new UniPacket();
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(responseData);
					// command
					Object retObj = uniPacket.get("");
					int ret = 0;
					// An absent return value counts as 0; a non-Integer value throws and lands in
					// the catch below.
					if (retObj != null) {
						ret = ((Integer) retObj).intValue();
					}
					Log.d("alex", "SubRoute ret:" + ret);
					resultCode = mapResultCode(ret);
					sub_route_res_t res = (sub_route_res_t) uniPacket
							.get("sub_route_res");
					if (null != res) {
						Log.d("alex", "sub_route_res.error" + res.error);

					}

					if (res != null && res.error == 0) {
						callback.OnSubrouteResult(resultCode,
								res.getRoute_info(), isPointRoute, tag);
					} else {
						// A 0 from the server without a usable body is downgraded to -14, so this
						// branch never reports 0 with a null route.
						if (resultCode == 0) {
							resultCode = -14;
						}
						callback.OnSubrouteResult(resultCode, null,
								isPointRoute, tag);
					}
				} else {
					callback.OnSubrouteResult(resultCode, null, isPointRoute,
							tag);
				}
			} catch (Exception e) {
				// Reports whatever resultCode holds when the failure happened, which is still the
				// prior value if mapping had not run yet.
				e.printStackTrace();
				callback.OnSubrouteResult(resultCode, null, isPointRoute, tag);
			}
		}
	}

	public void executePoint(user_login_t userLogin, sub_route_req_t req) {
		isPointRoute = true;
		execute(userLogin, req);
	}

	public interface SubRouteOnResult {
		void OnSubrouteResult(int err, sub_route_info_t route, boolean point, String tag);
	}
}
