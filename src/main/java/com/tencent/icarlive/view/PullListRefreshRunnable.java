/*
 * Runnable that calls the list's onRefreshCompleteWithFooter, like PullListFooterRefreshRunnable
 * does.
 */
package com.tencent.icarlive.view;

class PullListRefreshRunnable implements Runnable { 
	final CustomPullRefreshList list;
	
	PullListRefreshRunnable(CustomPullRefreshList list) {
		this.list = list;
	}
	
	@Override
	public void run() {
		list.onRefreshCompleteWithFooter();
	}
}
