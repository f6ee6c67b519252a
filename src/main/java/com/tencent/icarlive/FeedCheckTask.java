/*
 * Runnable that the helper's Handler posts to rerun startCheck.
 */
package com.tencent.icarlive;

class FeedCheckTask implements Runnable{
	
	final NewFeedCheckHelper helper;
	FeedCheckTask(NewFeedCheckHelper helper)
	{
		this.helper = helper;
	}
	@Override
	public void run() {
		helper.startCheck();
	}
	
}
