/*
 * Manages subscribed points by pairing a local LocationInfosDB store with server requests. Each do
 * method fetches the current login, creates a one-shot AddSubPoint, DelSubPoint, GetSubPoint or
 * ModSubPoint with this object as its result listener, and sends the request; the matching on
 * method updates the local store and, when a callback is set, posts a runnable carrying the result
 * to handler. Adds are written locally first and rolled back on failure, deletes are applied
 * locally at once, and edits and full lists are stored only after success. Points and routes share
 * the MAX_SUB_NUM quota.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;

import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

import ixladex.all_point_req_t;
import ixladex.all_point_res_t;
import ixladex.mod_sub_point_req_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;
import ixladex.user_login_t;

public class SubscribeCongestionCommand implements AddSubPoint.AddSubPointOnResult, 
	DelSubPoint.DelSubPointOnResult, GetSubPoint.GetSubPointOnResult, ModSubPoint.ModSubPointOnResult{

	/**
	 * Shared cap on points plus routes, also checked by SubscribeRouteCommand before adding a
	 * route.
	 */
	public static final int MAX_SUB_NUM = 20;
	public static final int SUB_FULL = -7;
	public static final int SUCCESS = 0;
	public static final int ERROR_QUERY_ALL_ALREDEY_GET = 0;
	public static final int ERROR_QUERY_ALL_STILL_RUNNING = 1000;

	/**
	 * Static caches of the database singletons, filled on first use and shared by every instance.
	 */
	private static LocationInfosDB locationInfosDb = null;
	private static RouteInfosDB routeInfosDb = null;
	/**
	 * Reset to 0 by each constructor and only logged when all points are requested.
	 */
	private static int state = 0;
	/**
	 * Updated only inside getUserLogin; separate from the same-named fields in
	 * SubscribeRouteCommand.
	 */
	static long currentUserId = 0;
	static long previousUserId = 0;
	
	private Handler handler;
	ISubscribeCongestionCallback callback = null;
	
	public SubscribeCongestionCommand(ISubscribeCongestionCallback callback){
		handler = new SubscribeCongestionHandler(this);
		this.callback = callback;
		state = 0;
	}
	private static LocationInfosDB getLocationInfosDb() {
		if (locationInfosDb == null) {
			locationInfosDb = LocationInfosDB.instance;
		}
		return locationInfosDb;
	}

	private static RouteInfosDB getRouteInfosDb() {
		if (routeInfosDb == null) {
			routeInfosDb = RouteInfosDB.instance;
		}
		return routeInfosDb;
	}
	//修改订阅点
	public void doModSubPoint(mod_sub_point_req_t req){
		Log.i("SubscribeCongestionCommand", "mod sub point");
		// Without a login nothing is sent and the callback is not notified.
		if (getUserLogin() != null) {
			ModSubPoint getAllSubPoint = new ModSubPoint(this);
			getAllSubPoint.execute(getUserLogin(), req);
		} else {
			Log.d("SubscribeCongestionCommand", "user is null");
		}
	}
	@Override
	public void onModSubPointResult(int resultCode,mod_sub_point_req_t req) {
		Log.i("SubscribeCongestionCommand", "onModSubPointResult: "
				+ Integer.toString(resultCode));
		// The local record changes only after the server accepts the edit.
		if (resultCode == SUCCESS) {
			if (req != null) {
				getLocationInfosDb().modSubPoint(req);
			}
		}
		
		if (callback != null) {
			handler.post(new ModSubPointRunnable(this, resultCode, req));
		}
		
	}
	//-----------------------------------------------------删除订阅点
	public void doDelSubPoint(sub_point_query_t req){
		
		Log.i("SubscribeCongestionCommand", "del sub point");
		
		// req must be non-null; the local row is removed before any request and stays removed even
		// with no login or a failed reply.
		getLocationInfosDb().delSubPointById(req.sub_id);
		
		if (getUserLogin() != null) {
			DelSubPoint getAllSubPoint = new DelSubPoint(this);
			getAllSubPoint.execute(getUserLogin(), req);
		} else {
			Log.d("SubscribeCongestionCommand", "user is null");
		}
	}
	@Override
	public void onDelSubPointResult(int resultCode,sub_point_query_t req) {

		Log.i("SubscribeCongestionCommand", "onDelSubPointResult: "
				+ Integer.toString(resultCode));
		
		if (callback != null) {
			handler.post(new DelSubPointRunnable(this, resultCode, req));
		}	
	}
	//-----------------------------------------------------获取AllSubPoint
	public void doGetSubPoint() {
		all_point_req_t req = new all_point_req_t(0);
		requestAllSubPoints(req);
	}
	
	private void requestAllSubPoints(all_point_req_t req) {

		Log.i("SubscribeCongestionCommand", "get sub point. State:" + state);
		
		if (getUserLogin() != null) {
			GetSubPoint getAllSubPoint = new GetSubPoint(this);
			getAllSubPoint.execute(getUserLogin(), req);
		} else {
			Log.d("SubscribeCongestionCommand", "user is null");
		}
	}
	@Override
	public void onGetSubPointResult(int resultCode, all_point_res_t response) {
		Log.i("SubscribeCongestionCommand", "onGetSubPointResult: " + Integer.toString(resultCode));
		if (resultCode == SUCCESS) {
			if(response!=null){
				getLocationInfosDb().insertAllSubPoint(response.sub_points);
			}
		}
		
		if (callback != null) {
			handler.post(new GetSubPointRunnable(this, resultCode, response));
		}	
	}
	//-----------------------------------------------------添加订阅点
	public void doAddSubPoint(sub_point_info_t req){
		Log.i("SubscribeCongestionCommand", "add sub point");
		boolean canInsertSub = true;
		int errCode = SUCCESS;
		int subPointNum = getLocationInfosDb().getSubNum();
		int subRoutetNum = getRouteInfosDb().getSubNum();
		Log.d("SubscribeCongestionCommand", "sub points:" + subPointNum
				+ " sub routes:" + subRoutetNum);
		// E.g. 12 points plus 8 routes is 20, which rejects the add with SUB_FULL synchronously,
		// before any login check.
		if (subPointNum + subRoutetNum >= MAX_SUB_NUM) {
			canInsertSub = false;
			errCode = SUB_FULL;
		}
		if (!canInsertSub) {
			onAddSubPointResult(errCode, req);
			return;
		}
		if (getUserLogin() != null) {
			AddSubPoint addSub = new AddSubPoint(this);
			// Written locally before sending; onAddSubPointResult removes it again if the server
			// reports failure.
			getLocationInfosDb().insertSubPoint(req);
			addSub.execute(getUserLogin(), req);
		} else {
			Log.d("SubscribeCongestionCommand", "user is null");
		}
	}
	@Override
	public void onAddSubPointResult(int resultCode, sub_point_info_t req) {
		Log.i("SubscribeCongestionCommand", "onAddSubPointResult: " + Integer.toString(resultCode));
		
		// Any failure, including the local SUB_FULL rejection, deletes the local row by
		// req.sub_id.
		if (resultCode != SUCCESS && null != req) {
			getLocationInfosDb().delSubPointById(req.sub_id);
		}
		
		if (callback != null) {
			handler.post(new AddSubPointRunnable(this, resultCode, req));
		}
	}
	
	private static user_login_t getUserLogin() {

		// Exceptions are logged and yield null, which the do methods treat as no user.
		user_login_t userLogin = null;
		try {
			UserAccount usr = UserAccountManager.getUserAccount();
			if (usr == null) {
				Log.e("smart", "getUserLogin()==null");
				userLogin = UserAccountManager.getInstance().getUserLogin();
			} else {
				userLogin = UserAccountManager.getUserLogin(usr);
			}
		} catch (Exception e) {
			Log.e("smart", Log.getStackTraceString(e));
		}

		// The first non-null login seeds currentUserId; a later login with another id moves the
		// old one into previousUserId, e.g. ids 5 then 9 leave current 9 and previous 5.
		if (currentUserId == 0 && userLogin != null) {
			currentUserId = userLogin.user_id;
		}

		if (userLogin != null && currentUserId != userLogin.user_id) {
			previousUserId = currentUserId;
			currentUserId = userLogin.user_id;
		}
		return userLogin;
	}

	public interface ISubscribeCongestionCallback {

		void onGetSubPointResult(int resultCode, all_point_res_t response);

		void onAddSubPointResult(int resultCode, sub_point_info_t req);
		
		void onDelSubPointResult(int resultCode,sub_point_query_t req);
		
		void onModSubPointResult(int resultCode,mod_sub_point_req_t req);
	}

}
