/*
 * Passes the end-of-list signal from EndDetectOnScrollListener straight to loadMore on the
 * AllMyReportsView controller, and keeps no state of its own.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.sns.util.EndDetectOnScrollListener.EndDetectCallback;

/**
 * 提供AllMyReportsView的上拉加载更多回调接口的实现
 *
 */
class AllMyReportsLoadMoreCallback implements EndDetectCallback {
	final AllMyReportsView allMyReportsView;
	
	AllMyReportsLoadMoreCallback(AllMyReportsView allMyReportsView) {
		this.allMyReportsView = allMyReportsView;
	}

	@Override
	public void loadMore() {
		allMyReportsView.controller.loadMore();
	}
}
