/*
 * Manages subscribed routes, pairing a local RouteInfosDB store with server requests for batch and
 * single traffic queries, listing, editing, deleting, adding, merging and upgrading subscriptions.
 * Each do method builds a one-shot request object with this as its result listener and sends it
 * with the current login, which is passed on even when null. Each on method writes successful
 * results into the route store where relevant, then posts a runnable carrying the result to
 * handler when a callback is set. Adding a route first checks the quota shared with subscribed
 * points.
 */
package com.tencent.ixladex.routefavorite.search;

import android.os.Handler;

import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

import ixladex.add_subr_res_t;
import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.del_subr_req_t;
import ixladex.merge_req_t;
import ixladex.sub_basic_info_t;
import ixladex.sub_info_t;
import ixladex.sub_list_req_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;
import ixladex.sub_traffic_req_t;
import ixladex.up_old_req_t;
import ixladex.user_login_t;

public class SubscribeRouteCommand implements
		AddSubRoute.AddSubRouteOnResult, DelSubRoute.DelSubRouteOnResult,
		GetAllSubRoute.GetAllSubRouteOnResult,
		GetSubRouteTraffic.GetSubRouteTrafficOnResult,
		GetSubRouteTraffics.GetSubRouteTrafficsOnResult,
		MergeAll.MergeAllOnResult,
		ModSubRoute.ModSubRouteOnResult,
		UpgradeSub.UpgradeSubOnResult{

	public static final int SUCCESS = 0;

	ISubscribeRouteCallback callback;

	/**
	 * Lazily filled static references to the database singletons, shared by all instances.
	 */
	private static RouteInfosDB routeInfosDb = null;
	private static LocationInfosDB locationInfosDb = null;

	/**
	 * Built in the constructor around this object; every result is posted to it instead of calling
	 * callback directly.
	 */
	private Handler handler;
	
	/**
	 * Updated only inside getUserLogin; separate from the same-named fields in
	 * SubscribeCongestionCommand.
	 */
	static long currentUserId = 0;
	static long previousUserId = 0;

	private static RouteInfosDB getRouteInfosDb() {
		if (routeInfosDb == null) {
			routeInfosDb = RouteInfosDB.instance;
		}
		return routeInfosDb;
	}

	private static LocationInfosDB getLocationInfosDb() {
		if (locationInfosDb == null) {
			locationInfosDb = LocationInfosDB.instance;
		}
		return locationInfosDb;
	}

	public SubscribeRouteCommand(ISubscribeRouteCallback callback) {
		handler = new SubscribeRouteHandler(this);
		this.callback = callback;
	}
	
	//------------------------------------------------------获取多条路线
	public void doGetSubRouteTraffics(sub_list_req_t req) {
		Log.i("SubscribeRouteCommand", "doGetSubRouteTraffics");
		GetSubRouteTraffics subscribeRoute = new GetSubRouteTraffics(this);
		// No login check here, unlike the point command, so a null login goes to the request
		// object as is.
		subscribeRoute.execute(getUserLogin(), req);
	}
	@Override
	public void onGetSubRouteTrafficsResult(int resultCode, sub_list_res_t response) {
		
		Log.i("SubscribeRouteCommand", "onGetSubRouteTrafficsResult : " + resultCode);
		// The route store is touched only on SUCCESS with a non-null body; failures still reach
		// the callback.
		if (resultCode == SUCCESS) {
			if(response!=null){
				getRouteInfosDb().insertMultipleRoute(response);
			}
		}
		
		if (callback != null) {
			handler.post(new GetSubRouteTrafficsRunnable(this, resultCode, response));
		}
	}
	//------------------------------------------------------获取单条路线
	public void doGetSubRouteTraffic(sub_traffic_req_t req) {
		Log.i("SubscribeRouteCommand", "doGetSubRouteTraffic");
		GetSubRouteTraffic getSubRouteTraffic = new GetSubRouteTraffic(this);
		getSubRouteTraffic.execute(getUserLogin(), req);
	}
	@Override
	public void onGetSubRouteTrafficResult(int resultCode, sub_res_info_t response, long timestamp) {
		Log.i("SubscribeRouteCommand", "onGetSubRouteTrafficResult : " + resultCode);
		if (resultCode == SUCCESS) {
			if(response!=null){
				getRouteInfosDb().insertSingleRoute(response);
			}
		}
		
		if (callback != null) {
	
			handler.post(new GetSubRouteTrafficRunnable(this, resultCode, response, timestamp));
		}
	}
	//------------------------------------------------------获取所有路线
	public void doGetAllSubRoute(all_sub_req_t req) {
		Log.i("smart", "doGetAllSubRoute");
		GetAllSubRoute getAllSubRoute = new GetAllSubRoute(this);
		getAllSubRoute.execute(getUserLogin(), req);
	}

	@Override
	public void onGetAllSubRouteResult(int resultCode, all_sub_res_t response) {
		Log.i("smart", "onGetAllSubRouteResult : " + resultCode);
		if (resultCode == SUCCESS) {
			if(response!=null){
				// onGetAllSub is called only with a non-empty list; a null or empty subs list
				// leaves the route store alone here.
				if ((response.subs != null)&&(response.subs.size() != 0)) {
					getRouteInfosDb().onGetAllSub(response.subs);
				}
			}
		}
		
		if (callback != null) {
			handler.post(new GetAllSubRouteRunnable(this, resultCode, response));
		}
	}
	//------------------------------------------------------修改路线
	public void doModSubRoute(sub_info_t req) {
		Log.i("SubscribeRouteCommand", "doModSubRoute");
		ModSubRoute subscribeRoute = new ModSubRoute(this);
		subscribeRoute.execute(getUserLogin(), req);
	}
	@Override
	public void onModSubRouteResult(int resultCode, common_sub_res_t response, sub_info_t req) {
		Log.i("SubscribeRouteCommand", "onModSubRouteResult : " + resultCode);
		if (resultCode == SUCCESS) {
			if(response!=null){
				// The store is edited from the caller's req, but only if the server also returned
				// a body.
				getRouteInfosDb().modSub(req);
			}
		}
		
		if (callback != null) {
			handler.post(new ModSubRouteRunnable(this, resultCode, response, req));
		}
	}
	//------------------------------------------------------删除路线
	public void doDelSubRoute(del_subr_req_t req) {
		Log.i("SubscribeRouteCommand", "doDelSubRoute");
		DelSubRoute subscribeRoute = new DelSubRoute(this);
		subscribeRoute.execute(getUserLogin(), req);
	}

	@Override
	public void onDelSubRouteResult(int resultCode, common_sub_res_t response, long timestamp) {
		Log.i("SubscribeRouteCommand", "onDelSubRouteResult : " + resultCode);
		if (resultCode == SUCCESS) {
			if(response!=null){
				// Deletion is keyed by the timestamp the request object passed back.
				getRouteInfosDb().delSub(timestamp);
			}
		}
		
		if (callback != null) {
			handler.post(new DelSubRouteRunnable(this, resultCode, response, timestamp));
		}
	}
	//------------------------------------------------------添加路线
	public void doAddSubRoute(sub_basic_info_t req) {
		Log.i("SubscribeRouteCommand", "doAddSubRoute");
		boolean canInsertSub = true;
		int subPointNum = getLocationInfosDb().getSubNum();
		int subRoutetNum = getRouteInfosDb().getSubNum();
		Log.d("SubscribeRouteCommand", "sub points:" + subPointNum + " sub routes:" + subRoutetNum);
		// E.g. 15 routes plus 5 points is 20, so no request is sent and only a failure runnable is
		// posted; with no callback the refusal is silent.
		if (subPointNum + subRoutetNum >= SubscribeCongestionCommand.MAX_SUB_NUM) {
			canInsertSub = false;
		}
		if (!canInsertSub) {
			if (callback != null) {
				handler.post(new AddSubRouteFailRunnable(this));
			}
			return;
		}
		AddSubRoute subscribeRoute = new AddSubRoute(this);
		subscribeRoute.execute(getUserLogin(), req);
	}
	@Override
	public void onAddSubRouteResult(int resultCode, add_subr_res_t response, sub_basic_info_t req) {
		Log.i("SubscribeRouteCommand", "onAddSubRouteResult : " + resultCode);
		
		if (resultCode == SUCCESS) {
			// insertSub needs both the server reply and the original request, so either being null
			// skips the store.
			if (response != null && req != null) {
				getRouteInfosDb().insertSub(response, req);
			}
		}
		
		if (callback != null) {
			handler.post(new AddSubRouteRunnable(this, resultCode, response));
		}
	}
	/**
	 * Same lookup as in SubscribeCongestionCommand: account login first, manager instance as
	 * fallback, exceptions logged and turned into null.
	 */
	private static user_login_t getUserLogin() {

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

		// A first non-null login seeds currentUserId; a login with another id shifts the old one
		// to previousUserId.
		if (currentUserId == 0 && userLogin != null) {
			currentUserId = userLogin.user_id;
		}

		if (userLogin != null && currentUserId != userLogin.user_id) {
			previousUserId = currentUserId;
			currentUserId = userLogin.user_id;
		}
		return userLogin;
	}
//------------------------------------------------------合并所有离线订阅
	public void doMergeAll(merge_req_t req) {
		// req must be non-null since old_user_id is read for the log.
		Log.i("smart", "doMergeAll: old_user_id" + req.old_user_id);
		MergeAll mergeAll = new MergeAll(this);
		mergeAll.execute(getUserLogin(), req);
	}

	@Override
	public void onMergeAllResult(int resultCode, common_sub_res_t response) {
		Log.i("smart", "doMergeAllResult : " + resultCode);
		// Merge results never change the route store; only the code is passed on and the response
		// is dropped.
		if (callback != null) {
			handler.post(new MergeAllRunnable(this, resultCode));
		}
	}
//------------------------------------------------------离线用户升级正式用户
	public void doUpgradeSub(up_old_req_t req) {
		// req must be non-null since sub_type is read for the log.
		Log.i("smart", "doUpgradeSub: type " + req.sub_type);
		UpgradeSub upgradeSub = new UpgradeSub(this);
		upgradeSub.execute(getUserLogin(), req);
	}

	@Override
	public void onUpgradeSubResult(int resultCode, common_sub_res_t sub_res) {
		// As with merge, the response is dropped and only the code is posted.
		Log.i("smart", "doUpgradeSubResult : " + resultCode);
		if (callback != null) {
			handler.post(new UpgradeSubResultRunnable(this, resultCode));
		}
	}

	/**
	 * Route callbacks; delete and modify receive a routeId rather than the original request.
	 */
	public interface ISubscribeRouteCallback {

		void onAddSubRouteResult(int resultCode, add_subr_res_t response);

		void onDelSubRouteResult(int resultCode, common_sub_res_t response, long routeId);
		
		void onGetAllSubRouteResult(int resultCode, all_sub_res_t response);
		
		void onGetSubRouteTrafficResult(int resultCode, sub_res_info_t response, long timestamp);
		
		void onGetSubRouteTrafficsResult(int resultCode, sub_list_res_t response);
		
		void onModSubRouteResult(int resultCode, common_sub_res_t response, long routeId);
		
		void onMergeAllResult(int resultCode);
		
		void onUpgradeSubResult(int resultCode);
	}
}
