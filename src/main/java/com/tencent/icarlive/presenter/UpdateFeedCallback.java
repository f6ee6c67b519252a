/*
 * Handles the server reply to UpdateFeedCommand. Its fields are also read by
 * CallbackFailedFeedInserter, which records the change when the reply is not SERVER_SUCCESS.
 */
package com.tencent.icarlive.presenter;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.feed_update_res_t;

class UpdateFeedCallback extends TafRemoteCommand.TafRemoteCommandCallback<Void, feed_update_res_t> {
	final FeedsPresenter presenter;
	final Feed feed;
	/**
	 * Server code (0 like, 1 unlike).
	 */
	final int likeType;

	UpdateFeedCallback(FeedsPresenter presenter, Feed feed, int likeType) {
		super();
		this.presenter = presenter;
		this.feed = feed;
		this.likeType = likeType;
	}

	@Override
	public void onPreExecute(String state, Void param) {}

	@Override
	public void onPostExecute(String resultCode, feed_update_res_t result) {
		handleUpdateResult(resultCode, result);
	}

	public void handleUpdateResult(String resultCode, feed_update_res_t result) {
		// Any result code other than SERVER_SUCCESS, null included, records the failure; success
		// needs no more work because the local count was already updated.
		if (!"SERVER_SUCCESS".equals(resultCode)) {
			new Thread(new CallbackFailedFeedInserter(this)).start();
		}
	}
}
