/*
 * Receives the results of favorite-place subscription commands on behalf of
 * SubscribeRouteCallback. All four result handlers are empty, so every reply, including the place
 * list fetched after a merge, is discarded.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;

import ixladex.all_point_res_t;
import ixladex.mod_sub_point_req_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;

/**
 * 收藏拥堵的回调
 *
 */
class SubscribeCongestionCallback implements ISubscribeCongestionCallback{
	/**
	 * SubscribeRouteCallback
	 */
	final SubscribeRouteCallback outerCallback;
	/**
	 * Holds the owning route callback, which creates this object in its own constructor.
	 */
	SubscribeCongestionCallback(SubscribeRouteCallback outerCallback) {
		this.outerCallback = outerCallback;
	}
	@Override
	public void onGetSubPointResult(int result, all_point_res_t res) {//查询所有地点
	}
	@Override
	public void onModSubPointResult(int result, mod_sub_point_req_t req) {//修改地点
	}
	@Override
	public void onAddSubPointResult(int result, sub_point_info_t req) {//添加地点
	}
	@Override
	public void onDelSubPointResult(int result, sub_point_query_t req) {//删除地点
	}
}
