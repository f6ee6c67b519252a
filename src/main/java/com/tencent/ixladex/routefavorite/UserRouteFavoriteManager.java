/*
 * Singleton that sends a one-time subscription upgrade request for each logged-in user. It
 * compares the current user id with one stored in the "route_favorite" preferences. If they
 * differ, it sends the upgrade through SubscribeRouteCommand to UpgradeSubCallback, which saves
 * the new id back through saveDeletedUserId on success. It also holds the two callbacks that
 * receive the follow-up fetches.
 */
package com.tencent.ixladex.routefavorite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

import ixladex.up_old_req_t;
import ixladex.user_login_t;

public class UserRouteFavoriteManager {

	private static UserRouteFavoriteManager instance;

	private UserRouteFavoriteManager() {

	};

	public static UserRouteFavoriteManager getInstance() {
		// Created lazily on the first call and reused afterwards.
		if (instance == null) {
			instance = new UserRouteFavoriteManager();
		}
		return instance;
	}

	/**
	 * 用新的订阅请求 覆盖订阅数据
	 */
	public void syncDeleteOldSub() {
		UserAccountManager userAMgr = UserAccountManager.getInstance();
		user_login_t loginBean = userAMgr.getUserLogin();

		// 仅当已登录且用户id与已记录的删除用户id不同时才发起升级请求
		if (loginBean != null
				&& isDifferentFromDeletedUser(loginBean.getUser_id())
				&& loginBean.is_login) {
			SubscribeRouteCommand src = new SubscribeRouteCommand(
					upgradeCallback);
			up_old_req_t requestBean = new up_old_req_t();
			requestBean.sub_type = 2;
			src.doUpgradeSub(requestBean);
		}
	}

	/**
	 * 对登录用户的id进行比对
	 */
	private boolean isDifferentFromDeletedUser(long id) {
		// Read and write both use the "route_favorite" file and the "del_user_id" key, so these
		// two methods must keep those names in step.
		SharedPreferences sp = MapApplication.getContext()
				.getSharedPreferences("route_favorite",
						Context.MODE_PRIVATE);
		// A missing key reads as 0, so any nonzero id counts as different until an upgrade
		// succeeds.
		long lastDelId = sp.getLong("del_user_id", 0);
		return id != lastDelId;
	}

	/**
	 * 保存新的 被删除用户 id
	 */
	final void saveDeletedUserId(long del_id) {
		Log.d("UserRouteFavoriteManager", "saveHasDelUser success:" + del_id);
		SharedPreferences sp = MapApplication.getContext()
				.getSharedPreferences("route_favorite",
						Context.MODE_PRIVATE);
		Editor spEditor = sp.edit();
		spEditor.putLong("del_user_id", del_id);
		// commit writes synchronously, and its boolean result is ignored.
		spEditor.commit();
	}

	/**
	 * These fields are initialised with this during construction. upgradeCallback gets the upgrade
	 * response, and the other two get the refetches that UpgradeSubCallback triggers.
	 */
	private ISubscribeRouteCallback upgradeCallback = new UpgradeSubCallback(this);

	ISubscribeRouteCallback routeCallback = new NoOpRouteCallback(this);

	ISubscribeCongestionCallback congestionCallback = new NoOpCongestionCallback(
			this);

}
