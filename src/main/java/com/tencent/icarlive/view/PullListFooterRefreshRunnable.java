/*
 * Runnable that calls onRefreshCompleteWithFooter on the given list, so the call can be posted.
 */
package com.tencent.icarlive.view;

class PullListFooterRefreshRunnable implements Runnable {
	final CustomPullRefreshList list;
	
	PullListFooterRefreshRunnable(CustomPullRefreshList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.onRefreshCompleteWithFooter();
	}
}
