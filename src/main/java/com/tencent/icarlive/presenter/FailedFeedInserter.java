/*
 * Records a like or unlike that could not be sent because there was no network. It stores the feed
 * id, the current user's id and the server type code through the presenter's provider helper, on a
 * thread that FeedsPresenter starts.
 */
package com.tencent.icarlive.presenter;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

class FailedFeedInserter implements Runnable {
	final FeedsPresenter presenter;
	final Feed feed;
	/**
	 * Server code (0 like, 1 unlike), not Feed's like constants.
	 */
	final int likeType;

	FailedFeedInserter(FeedsPresenter presenter, Feed feed, int likeType) {
		this.presenter = presenter;
		this.feed = feed;
		this.likeType = likeType;
	}

	@Override
	public void run() {
		UserAccountManager.getInstance();
		presenter.providerHelper.insertUpdateFailedFeed(feed.mFeedId,
		        UserAccountManager.getUID(), likeType);
	}
}
