/*
 * Writes a feed's updated like or unlike count and like state to the provider off the main thread.
 */
package com.tencent.icarlive.presenter;

import android.os.AsyncTask;

import com.tencent.icarlive.bean.Feed;

class UpdateLikeCountTask extends AsyncTask<Void, Void, Boolean> {
	private Feed feed;
	private int likeType;

	final FeedsPresenter presenter;

	UpdateLikeCountTask(FeedsPresenter presenter, Feed feed, int likeType) {
		super();
		this.presenter = presenter;
		this.feed = feed;
		this.likeType = likeType;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		if (Feed.LIKE_TYPE == likeType) {
			// Adds one to the count held in the Feed object, which itself is not changed; for
			// example, mLikeCount 5 is stored as 6 with LIKE_TYPE.
			presenter.providerHelper.updateLikeCount(feed.mLikeCount + 1, feed.mUnlikeCount, Feed.LIKE_TYPE, feed.mFeedId);
		} else if (Feed.UNLIKE_TYPE == likeType) {
			presenter.providerHelper.updateLikeCount(feed.mLikeCount, feed.mUnlikeCount + 1, Feed.UNLIKE_TYPE, feed.mFeedId);
		}
		// The result is null; onPostExecute does nothing with it.
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
	}

}
