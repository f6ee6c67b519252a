/*
 * Receives the results of route subscription commands on behalf of MyAccountMainController. Only
 * onMergeAllResult acts on a result. After a merge it fetches the favorite places through a
 * SubscribeCongestionCommand and all subscribed routes through a SubscribeRouteCommand. The other
 * route handlers are empty.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;

import ixladex.add_subr_res_t;
import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;

/**
 * 收藏线路请求回调
 *
 */
class SubscribeRouteCallback implements ISubscribeRouteCallback{
	/**
	 * MyAccountMainController
	 */
	final MyAccountMainController controller;
	/**
	 * ISubscribeCongestionCallback
	 */
	private ISubscribeCongestionCallback congestionCallback;
	SubscribeRouteCallback(MyAccountMainController controller) {
		this.controller = controller;
		// One congestion callback is created per route callback and reused for every place fetch.
		this.congestionCallback = new SubscribeCongestionCallback(this);
	}
	
	@Override
	public void onAddSubRouteResult(final int result, final add_subr_res_t res) {//新增线路
	}
	@Override
	public void onDelSubRouteResult(final int result, final common_sub_res_t res, final long oldUserId) {//删除线路
	}
	@Override
	public void onModSubRouteResult(final int result, final common_sub_res_t res, final long oldUserId) {//修改线路
	}
	@Override
	public void onGetAllSubRouteResult(final int result, final all_sub_res_t res) {//拉取线路
	}
	@Override
	public void onGetSubRouteTrafficResult(final int result, sub_res_info_t res, long oldUserId) {//查询单条线路路况
	}
	@Override
	public void onGetSubRouteTrafficsResult(final int result, sub_list_res_t res){//批量查询线路路况
	}
	@Override
	public void onUpgradeSubResult(int result){//升级线路
	}
	@Override
	public void onMergeAllResult(int result){//合并完成后重新拉取
		//拉取收藏地点
		new SubscribeCongestionCommand(congestionCallback).doGetSubPoint();
		//拉取收藏线路
		SubscribeRouteCommand cmd = new SubscribeRouteCommand(controller.subscribeRouteCallback);
		all_sub_req_t req = new all_sub_req_t();
		// Only old_user_id is set on the request; every other field keeps its default.
		req.old_user_id = 0L;
		cmd.doGetAllSubRoute(req);
	}
}
